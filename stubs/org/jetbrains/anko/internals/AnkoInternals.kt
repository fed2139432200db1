// Stand-in for Anko (not served): starts an Activity with each pair as an extra of its own type.
package org.jetbrains.anko.internals

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import java.io.Serializable

object AnkoInternals {
    @JvmStatic
    fun internalStartActivity(ctx: Context, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>) {
        val intent = Intent(ctx, activity)
        for ((key, value) in params) {
            when {
                value is Int -> intent.putExtra(key, value)
                value is String -> intent.putExtra(key, value)
                value is ArrayList<*> && value.all { it is Parcelable } ->
                    @Suppress("UNCHECKED_CAST")
                    intent.putParcelableArrayListExtra(key, value as ArrayList<Parcelable>)
                value is Serializable -> intent.putExtra(key, value)
                else -> throw IllegalArgumentException("extra $key of unsupported type ${value?.javaClass?.name}")
            }
        }
        ctx.startActivity(intent)
    }
}
