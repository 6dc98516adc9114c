/*
 * Gives Moshi one polymorphic adapter for a single base type. Subtypes and their labels are
 * registered first. Then create builds a delegate adapter for each class subtype. Reading picks
 * the subtype by the label found in the JSON object. Writing puts the label first, followed by the
 * subtype's own fields.
 */
package ir.tapsell.mediation.core.utils.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Reads and writes the subtypes of a base type, told apart by a label field in the JSON object.
 * A subtype is a class, or an object instance that stands for itself.
 */
class RuntimeJsonAdapterFactory<T> private constructor(
    private val baseType: Class<T>,
    private val labelKey: String
) : JsonAdapter.Factory {
    /**
     * labels and subtypes are parallel lists, so index i in one matches index i in the other.
     * Duplicates are not rejected, and indexOf finds the first match.
     */
    private val labels = ArrayList<String>()
    private val subtypes = ArrayList<Class<*>>()
    private val instances = HashMap<String, Any>()

    fun registerSubtype(subtype: Class<out T>, label: String) = apply {
        labels += label
        subtypes += subtype
    }

    fun registerSubtype(instance: T & Any, label: String) = apply {
        labels += label
        subtypes += instance.javaClass
        instances[label] = instance
    }

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (Types.getRawType(type) != baseType || annotations.isNotEmpty()) return null
        // Object instances get no delegate, so adapters holds null at their index.
        val adapters = subtypes.mapIndexed { i, subtype ->
            if (instances.containsKey(labels[i])) null else moshi.adapter<Any>(subtype)
        }
        return object : JsonAdapter<Any>() {
            override fun fromJson(reader: JsonReader): Any? {
                // The whole object is read into a map first, so the label may come after other
                // fields. A value that is not an object gives null.
                val value = reader.readJsonValue() as? Map<*, *> ?: return null
                val label = value[labelKey] as? String
                    ?: throw JsonDataException("Missing label for $labelKey")
                val index = labels.indexOf(label)
                if (index < 0) throw JsonDataException("Unknown label $label for ${baseType.simpleName}")
                // For an object instance, the registered instance itself is returned and its other
                // fields are not read.
                return instances[label] ?: adapters[index]!!.fromJsonValue(value)
            }

            override fun toJson(writer: JsonWriter, value: Any?) {
                if (value == null) {
                    writer.nullValue()
                    return
                }
                val index = subtypes.indexOf(value.javaClass)
                if (index < 0) throw IllegalArgumentException("Unregistered subtype ${value.javaClass.name}")
                // An instance has no delegate, so only its label is written, for example
                // {"type":"x"} when labelKey is type.
                val fields = (adapters[index]?.toJsonValue(value) as? Map<*, *>).orEmpty()
                writer.beginObject().name(labelKey).value(labels[index])
                for ((key, field) in fields) {
                    if (key != labelKey) writer.name(key.toString()).jsonValue(field)
                }
                writer.endObject()
            }
        }.nullSafe()
    }

    companion object {
        fun <T> of(baseType: Class<T>, labelKey: String) = RuntimeJsonAdapterFactory(baseType, labelKey)
    }
}
