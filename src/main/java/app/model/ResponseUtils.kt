/*
 * Stores a response by passing a copy of the Field, with response replaced, to
 * FieldRepository.instance.update.
 */
package app.model

import app.repository.FieldRepository

fun Field.submitResponse(response: String) {
    this.copy(response = response)
        .run(FieldRepository.instance::update)
}
