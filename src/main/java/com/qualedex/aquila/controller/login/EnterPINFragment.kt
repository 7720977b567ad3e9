/*
 * Takes the first PIN entry and passes it to LoginActivity.showConfirmPin, and a cancel resets the
 * login. Both calls are skipped if the host is not a LoginActivity.
 */
package com.qualedex.aquila.controller.login

import android.os.Bundle
import android.view.View

class EnterPINFragment : PINFragment() {

    override fun onCancel() {
        (activity as? LoginActivity)?.resetLogin()
    }

    override fun onPinCaptured() {
        (activity as? LoginActivity)?.showConfirmPin(pin)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    companion object EnterPinCompanion {}
}
