package com.pelvivo.findu.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.lang.reflect.Type

/**
 * work_info 可能是对象 {"info": "..."}，也可能是该对象被编码成的 JSON 字符串，或者直接是描述文字。
 * A string that does not parse as a JSON object is taken as the info text itself.
 */
class WorkInfoDeserializer : JsonDeserializer<SensitiveWorkInfoBean> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): SensitiveWorkInfoBean {
        if (json.isJsonObject) {
            return fromObject(json.asJsonObject)
        }
        if (json.isJsonPrimitive) {
            val text = json.asString
            val parsed = try {
                JsonParser.parseString(text)
            } catch (e: Exception) {
                null
            }
            if (parsed != null && parsed.isJsonObject) {
                return fromObject(parsed.asJsonObject)
            }
            return SensitiveWorkInfoBean(text)
        }
        return SensitiveWorkInfoBean()
    }

    private fun fromObject(obj: JsonObject): SensitiveWorkInfoBean {
        val info = obj.get("info")
        return when {
            info == null || info.isJsonNull -> SensitiveWorkInfoBean()
            info.isJsonPrimitive -> SensitiveWorkInfoBean(info.asString)
            else -> SensitiveWorkInfoBean(info.toString())
        }
    }
}
