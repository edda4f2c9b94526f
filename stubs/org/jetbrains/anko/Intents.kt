// Stand-in for Anko (not served): startActivity<T>(vararg pairs) puts the pairs as extras.
package org.jetbrains.anko

import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.io.Serializable

/**
 * Unlike Anko, a value that is Parcelable or CharSequence but not Serializable throws here.
 */
inline fun <reified T : Any> Context.startActivity(vararg params: Pair<String, Any?>) {
    val intent = Intent(this, T::class.java)
    params.forEach { (key, value) ->
        when (value) {
            null -> intent.putExtra(key, null as Serializable?)
            is Int -> intent.putExtra(key, value)
            is Long -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            is String -> intent.putExtra(key, value)
            is Bundle -> intent.putExtra(key, value)
            is Serializable -> intent.putExtra(key, value)
            else -> throw IllegalArgumentException("Intent extra $key has wrong type ${value.javaClass.name}")
        }
    }
    startActivity(intent)
}
