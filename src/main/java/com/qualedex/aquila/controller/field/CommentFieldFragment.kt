/*
 * Shows a comment page whose layout supplies the title text, message text and scrolling notice
 * handed to the base class in onCreateView; the field itself needs no loading or binding.
 */
package com.qualedex.aquila.controller.field

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import form.field.PromptedField
import app.ui.binding.ScrollingNoticeBinding2

/**
 * A field page for a comment field, showing its title, message and scrolling notice.
 */
class CommentFieldFragment : FieldFragment<PromptedField>() {

    /**
     * Nulled in onDestroy, so binding is read as nullable and every use goes through a safe call.
     */
    private var _binding: ScrollingNoticeBinding2? = null
    private val binding get() = _binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ScrollingNoticeBinding2.inflate(
            inflater,
            container,
            false
        )

        primaryLabel = _binding?.titleText
        secondaryLabel = _binding?.messageText
        setScrollingNotice(_binding?.noticeLayout)

        return binding?.root
    }

    /**
     * The binding is cleared before the base teardown runs.
     */
    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    override fun loadField(field: PromptedField, listener: LoadListener) {
        listener.onLoaded()
    }

    /**
     * No field value is shown or restored, so there is nothing to bind.
     */
    override fun bindField(field: PromptedField) { }
}
