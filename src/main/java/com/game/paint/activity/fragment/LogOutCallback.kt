/*
 * Forwards the sign-out result to whatever listener the dialog holds at that moment.
 */
package com.game.paint.activity.fragment

import com.game.paint.LogInSubSystem

class LogOutCallback(
	private val fragment: LogOutDialogFragment
) : LogInSubSystem.SignOutListener {
	
	override fun onSignOut() {
		fragment.listener?.onLoggedOut()
	}
}
