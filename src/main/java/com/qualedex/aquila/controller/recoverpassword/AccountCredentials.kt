/*
 * Pairs a user's name with the value CryptoUtil.getUsername returns for it; both are null without
 * a user.
 */
package com.qualedex.aquila.controller.recoverpassword

import app.forms.CryptoUtil
import app.model.User

class AccountCredentials(user: User?, fragment: PreviousPasswordFragment) {
    internal val password = user?.let { CryptoUtil.instance.getUsername(fragment.context, it.userName) }
    internal val userName = user?.userName
}
