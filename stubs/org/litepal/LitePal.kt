// Stand-in for LitePal (not served): where(...).find(Class) over SQLite, a column per field.
package org.litepal

import android.content.Context
import java.lang.reflect.Modifier

object LitePal {
    private lateinit var context: Context

    @JvmStatic
    fun initialize(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun where(vararg conditions: String) = FluentQuery(conditions)

    class FluentQuery(private val conditions: Array<out String>) {
        fun <T> find(modelClass: Class<T>): List<T> {
            val fields = modelClass.declaredFields.filter { !Modifier.isStatic(it.modifiers) }.onEach { it.isAccessible = true }
            val table = modelClass.simpleName.lowercase()
            context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null).use { db ->
                db.execSQL("CREATE TABLE IF NOT EXISTS $table (${fields.joinToString { it.name }})")
                db.query(table, null, conditions[0], conditions.copyOfRange(1, conditions.size), null, null, null).use { cursor ->
                    val rows = ArrayList<T>()
                    while (cursor.moveToNext()) {
                        val row = modelClass.getDeclaredConstructor().newInstance()
                        // Every column is read as a string, so only String fields load here;
                        // LitePal itself converts to each field's type.
                        fields.forEach { it.set(row, cursor.getString(cursor.getColumnIndexOrThrow(it.name))) }
                        rows.add(row)
                    }
                    return rows
                }
            }
        }
    }
}
