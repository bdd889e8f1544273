// Stand-in for LitePal (org.litepal), which no registry serves: keeps LitePalSupport models in one
// SQLite database of the app, a table per model class (its simple name) and a column per field of a
// plain type (String, numbers, Boolean); the row id is SQLite's rowid. Values go in as parameters.
package org.litepal

import android.app.ActivityThread
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import java.lang.reflect.Field
import java.lang.reflect.Modifier

object LitePal {
    private val plainTypes = listOf(Int::class, Long::class, Short::class, Boolean::class, Float::class, Double::class)
        .flatMap { listOf(it.javaPrimitiveType, it.javaObjectType) } + String::class.java
    private var app: Context? = null
    private lateinit var db: SQLiteDatabase

    /** conditions[0] is the WHERE clause, the rest fill its "?" in order. */
    fun where(vararg conditions: String?) = FluentQuery(conditions)

    fun deleteAll(modelClass: Class<*>, vararg conditions: String?): Int =
        db().delete(table(modelClass), conditions.firstOrNull(), conditions.drop(1).toTypedArray())

    internal fun <T> find(modelClass: Class<T>, conditions: Array<out String?>): List<T> {
        val fields = fields(modelClass)
        // Rows are read by SQLite's rowid and no id column is made for it, unlike LitePal, which
        // keeps each model's id in an id column.
        db().query(table(modelClass), arrayOf("rowid", "*"), conditions.firstOrNull(),
            conditions.drop(1).toTypedArray(), null, null, "rowid").use { c ->
            val models = ArrayList<T>()
            while (c.moveToNext()) {
                val model = modelClass.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
                (model as LitePalSupport).baseObjId = c.getLong(0)
                for (f in fields) {
                    val i = c.getColumnIndex(f.name)
                    if (c.isNull(i)) continue
                    f.set(model, when (f.type.kotlin.javaObjectType) {
                        String::class.java -> c.getString(i)
                        Boolean::class.javaObjectType -> c.getInt(i) != 0
                        Int::class.javaObjectType -> c.getInt(i)
                        Long::class.javaObjectType -> c.getLong(i)
                        Short::class.javaObjectType -> c.getShort(i)
                        Float::class.javaObjectType -> c.getFloat(i)
                        else -> c.getDouble(i)
                    })
                }
                models.add(model)
            }
            return models
        }
    }

    /** Inserts a new model, or updates the row it was read from or saved to before. */
    internal fun save(model: LitePalSupport): Boolean {
        val values = ContentValues()
        for (f in fields(model.javaClass)) {
            when (val v = f.get(model)) {
                null -> values.putNull(f.name)
                is String -> values.put(f.name, v)
                is Boolean -> values.put(f.name, v)
                is Float, is Double -> values.put(f.name, (v as Number).toDouble())
                else -> values.put(f.name, (v as Number).toLong())
            }
        }
        val table = table(model.javaClass)
        if (model.baseObjId > 0) {
            return db().update(table, values, "rowid = ?", arrayOf(model.baseObjId.toString())) > 0
        }
        model.baseObjId = db().insert(table, null, values)
        return model.baseObjId > 0
    }

    /** The database of the running application (a new one after the application changes). */
    private fun db(): SQLiteDatabase {
        // No LitePal.initialize call is needed here, since the database comes from the running
        // application.
        val current = ActivityThread.currentApplication()
        if (current !== app) {
            db = current.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null)
            app = current
        }
        return db
    }

    private fun table(modelClass: Class<*>): String {
        val name = modelClass.simpleName.lowercase()
        val columns = fields(modelClass).joinToString {
            "\"${it.name}\" " + when (it.type.kotlin.javaObjectType) {
                String::class.java -> "TEXT"
                Float::class.javaObjectType, Double::class.javaObjectType -> "REAL"
                else -> "INTEGER"
            }
        }
        // A table that exists is never altered, so a field added to a model later has no column
        // here, whereas LitePal upgrades its tables when the version in litepal.xml rises.
        db().execSQL("CREATE TABLE IF NOT EXISTS $name ($columns)")
        return name
    }

    private fun fields(modelClass: Class<*>): List<Field> {
        val fields = ArrayList<Field>()
        var type: Class<*> = modelClass
        while (type != LitePalSupport::class.java && type != Any::class.java) {
            type.declaredFields.filterTo(fields) {
                it.type in plainTypes && !it.isSynthetic &&
                    it.modifiers and (Modifier.STATIC or Modifier.TRANSIENT) == 0
            }
            type = type.superclass
        }
        fields.forEach { it.isAccessible = true }
        return fields
    }
}

class FluentQuery internal constructor(private val conditions: Array<out String?>) {
    fun <T> find(modelClass: Class<T>): List<T> = LitePal.find(modelClass, conditions)
}

open class LitePalSupport {
    @Transient
    internal var baseObjId = 0L

    fun save(): Boolean = LitePal.save(this)
}
