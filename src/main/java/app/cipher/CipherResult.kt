package app.cipher

import app.navigation.CornerType
import form.field.CompositeForm

/**
 * One row of the form list: its form (none for header and footer rows) and which corners of its
 * background are rounded.
 */
class CipherResult(val form: CompositeForm?, val cornerType: CornerType?)
