/*
 * Shows the final review-and-complete step of training mode: the shared video page gets this
 * step's title and subtitle, and a bundled video that the base class plays once visible.
 */
package com.qualedex.aquila.controller.trainingmode

import android.net.Uri
import android.os.Bundle
import android.view.View
import app.resources.StringResourceIds
import app.resources.ThemeResourceIds

class ReviewAndCompleteFragment : TrainingModeFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.subtitleText.setText(getString(StringResourceIds.reviewAndCompleteSubtitle))
        binding.titleText.setText((getString(StringResourceIds.reviewAndCompleteTitle)))

        // Stored only. The base class plays it when the page is resumed and visible, rewinding to
        // the start each time.
        setVideoUri( Uri.parse("android.resource://" + activity?.packageName + "/" + ThemeResourceIds.reviewAndCompleteVideo))
    }

}
