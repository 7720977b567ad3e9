/*
 * Shows the fill-out-form step of training mode by giving the shared video page its own title,
 * subtitle and bundled video, which the base class plays when the page becomes visible.
 */
package com.qualedex.aquila.controller.trainingmode

import android.net.Uri
import android.os.Bundle
import android.view.View
import app.resources.StringResourceIds
import app.resources.ThemeResourceIds

class FillOutFormFragment : TrainingModeFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.subtitleText.setText(getString(StringResourceIds.fillOutFormSubtitle))
        binding.titleText.setText((getString(StringResourceIds.fillOutFormTitle)))

        // Only stores the URI here. The base class starts playback later, once the page is both
        // resumed and user-visible.
        setVideoUri( Uri.parse("android.resource://" + activity?.packageName + "/" + ThemeResourceIds.fillOutFormVideo))
    }

}
