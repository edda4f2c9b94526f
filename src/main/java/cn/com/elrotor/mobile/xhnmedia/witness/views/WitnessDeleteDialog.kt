/*
 * Shows the dialog_witness_delete layout and forwards taps on btnDelete to the callback; this
 * class does not dismiss the dialog when the button is tapped.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.views

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import cn.com.elrotor.mobile.base.util.WitnessDeleteDialogCallback
import cn.com.elrotor.mobile.xhnmedia.R

/** The menu of the witness page: its delete button calls the callback. */
class WitnessDeleteDialog(context: Context, private val callback: WitnessDeleteDialogCallback) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_witness_delete)
        findViewById<android.view.View>(R.id.btnDelete).setOnClickListener { callback.onClick() }
    }
}
