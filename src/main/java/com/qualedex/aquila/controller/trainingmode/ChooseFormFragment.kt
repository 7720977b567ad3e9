/*
 * Shows the choose-form step of training mode: the shared video layout gets this step's title and
 * subtitle, and a bundled video that the base class plays once the page is visible.
 */
package com.qualedex.aquila.controller.trainingmode

import android.net.Uri
import android.os.Bundle
import android.view.View
import app.resources.StringResourceIds
import app.resources.ThemeResourceIds

class ChooseFormFragment : TrainingModeFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.subtitleText.setText(getString(StringResourceIds.chooseFormSubtitle))
        binding.titleText.setText((getString(StringResourceIds.chooseFormTitle)))

        setVideoUri( Uri.parse("android.resource://" + activity?.packageName + "/" + ThemeResourceIds.chooseFormVideo))
    }

}
