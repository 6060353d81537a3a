/*
 * Holds one display string per language code and turns it into a single string for a requested
 * language, falling back to English and then to an empty string. The same sixteen nullable fields
 * are mapped to short JSON keys twice: by Gson through SerializedName, and by LoganSquare through
 * JsonField and the hand-written mapper class. That mapper reads a JSON object key by key into a
 * fresh Name, leaving absent and unknown keys as null, and writes back only the non-null fields.
 * Because parse and serialize use the same key strings, a Name written by serialize reads back
 * into an equal Name.
 */
package com.game.paint.tasklist

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.google.gson.annotations.SerializedName
import java.util.Locale

/**
 * Every field defaults to null, so the no-argument constructor used by the mapper yields an empty
 * Name that parseField then fills in.
 */
@JsonObject
data class Name(
    @SerializedName("ar") @JsonField(name = arrayOf("ar")) var arabic: String? = null,
    @SerializedName("de") @JsonField(name = arrayOf("de")) var german: String? = null,
    @SerializedName("es") @JsonField(name = arrayOf("es")) var spanish: String? = null,
    @SerializedName("fr") @JsonField(name = arrayOf("fr")) var french: String? = null,
    @SerializedName("hi") @JsonField(name = arrayOf("hi")) var hindi: String? = null,
    @SerializedName("it") @JsonField(name = arrayOf("it")) var italian: String? = null,
    @SerializedName("pt") @JsonField(name = arrayOf("pt")) var portuguese: String? = null,
    @SerializedName("ru") @JsonField(name = arrayOf("ru")) var russian: String? = null,
    @SerializedName("th") @JsonField(name = arrayOf("th")) var thai: String? = null,
    @SerializedName("cn") @JsonField(name = arrayOf("cn")) var chineseCn: String? = null,
    @SerializedName("en") @JsonField(name = arrayOf("en")) var english: String? = null,
    @SerializedName("zh") @JsonField(name = arrayOf("zh")) var chineseZh: String? = null,
    @SerializedName("vi") @JsonField(name = arrayOf("vi")) var vietnamese: String? = null,
    @SerializedName("id") @JsonField(name = arrayOf("id")) var indonesian: String? = null,
    @SerializedName("ja") @JsonField(name = arrayOf("ja")) var japanese: String? = null,
    @SerializedName("ko") @JsonField(name = arrayOf("ko")) var korean: String? = null
) {
    /**
     * Picks a field by comparing language with the lowercase language part of a Locale built from
     * each code. A nonmatching language, or a matching field that is null, falls back to english,
     * and if english is null too the result is "". For example, "ko" with korean null and english
     * "Cat" gives "Cat", and "xx" goes straight to english. The comparison is exact, so "KO" does
     * not match "ko" and also ends at english.
     */
    fun getLocalized(language: String): String {
        return when (language) {
            Locale("de").language -> german
            Locale("es").language -> spanish
            Locale("fr").language -> french
            Locale("hi").language -> hindi
            Locale("it").language -> italian
            Locale("ja").language -> japanese
            Locale("pt").language -> portuguese
            Locale("zh", "cn").language -> chineseCn
            Locale("zh").language -> chineseZh
            Locale("ko").language -> korean
            Locale("ru").language -> russian
            Locale("ar").language -> arabic
            Locale("th").language -> thai
            Locale("vi").language -> vietnamese
            Locale("id").language -> indonesian

            else -> english
        } ?: english ?: ""
    }

    /**
     * Replaces the generated data-class text with the short JSON keys, so log output shows the
     * wire names rather than the property names.
     */
    override fun toString(): String {
        return "Name(ar=$arabic, de=$german, es=$spanish, fr=$french, hi=$hindi, it=$italian, pt=$portuguese" +
            ", ru=$russian, th=$thai, cn=$chineseCn, en=$english, zh=$chineseZh, vi=$vietnamese, id=$indonesian" +
            ", ja=$japanese, ko=$korean)"
    }
}

// LoganSquare finds a mapper only by the name "<model>$$JsonObjectMapper" in the model's package.
    class `Name$$JsonObjectMapper` : JsonMapper<Name>() {

        /**
         * Returns null instead of a Name when the current value is not an object, after skipping
         * that value so the parser is left past it.
         */
        override fun parse(jsonParser: JsonParser): Name? {
            val instance = com.game.paint.tasklist.Name()
            // A fresh parser has no current token until it is advanced once, while a parser that
            // is already on a token is used as it stands.
            if (jsonParser.getCurrentToken() == null) {
                jsonParser.nextToken()
            }
            if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                jsonParser.skipChildren()
                return null
            }
            // Each pass starts on a FIELD_NAME token, and the loop stops on the matching
            // END_OBJECT, which is still the current token when the method returns.
            while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                val fieldName = jsonParser.getCurrentName()
                // Moves from the key to its value so parseField reads the value rather than the
                // name.
                jsonParser.nextToken()
                parseField(instance, fieldName, jsonParser)
                // If the value was an object or array, this moves to its closing token so the next
                // nextToken lands on the following key; on a scalar value it does nothing.
                jsonParser.skipChildren()
            }
            return instance
        }

        /**
         * Keys outside the sixteen known codes fall to the empty else branch and are ignored
         * without error.
         */
        override fun parseField(instance: com.game.paint.tasklist.Name, fieldName: String?, jsonParser: JsonParser) {
            when (fieldName) {
                "ar" -> {
                    // getValueAsString with a null default returns the text of a string or other
                    // scalar value, and null for JSON null, objects and arrays, so those values
                    // leave the field null.
                    instance.arabic = jsonParser.getValueAsString(null)
                }
                "cn" -> {
                    instance.chineseCn = jsonParser.getValueAsString(null)
                }
                "de" -> {
                    instance.german = jsonParser.getValueAsString(null)
                }
                "en" -> {
                    instance.english = jsonParser.getValueAsString(null)
                }
                "es" -> {
                    instance.spanish = jsonParser.getValueAsString(null)
                }
                "fr" -> {
                    instance.french = jsonParser.getValueAsString(null)
                }
                "hi" -> {
                    instance.hindi = jsonParser.getValueAsString(null)
                }
                "id" -> {
                    instance.indonesian = jsonParser.getValueAsString(null)
                }
                "it" -> {
                    instance.italian = jsonParser.getValueAsString(null)
                }
                "ja" -> {
                    instance.japanese = jsonParser.getValueAsString(null)
                }
                "ko" -> {
                    instance.korean = jsonParser.getValueAsString(null)
                }
                "pt" -> {
                    instance.portuguese = jsonParser.getValueAsString(null)
                }
                "ru" -> {
                    instance.russian = jsonParser.getValueAsString(null)
                }
                "th" -> {
                    instance.thai = jsonParser.getValueAsString(null)
                }
                "vi" -> {
                    instance.vietnamese = jsonParser.getValueAsString(null)
                }
                "zh" -> {
                    instance.chineseZh = jsonParser.getValueAsString(null)
                }

                else -> {
                }
            }
        }

        /**
         * Writes keys in alphabetical order rather than declaration order and omits null fields,
         * so an all-null Name serializes as an empty object.
         */
        override fun serialize(instance: com.game.paint.tasklist.Name, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
            // When the flag is false, only the key and value pairs are emitted, into whatever
            // object the generator currently has open.
            if (writeStartAndEnd) {
                jsonGenerator.writeStartObject()
            }
            if (instance.arabic != null) {
                jsonGenerator.writeStringField("ar", instance.arabic)
            }
            if (instance.chineseCn != null) {
                jsonGenerator.writeStringField("cn", instance.chineseCn)
            }
            if (instance.german != null) {
                jsonGenerator.writeStringField("de", instance.german)
            }
            if (instance.english != null) {
                jsonGenerator.writeStringField("en", instance.english)
            }
            if (instance.spanish != null) {
                jsonGenerator.writeStringField("es", instance.spanish)
            }
            if (instance.french != null) {
                jsonGenerator.writeStringField("fr", instance.french)
            }
            if (instance.hindi != null) {
                jsonGenerator.writeStringField("hi", instance.hindi)
            }
            if (instance.indonesian != null) {
                jsonGenerator.writeStringField("id", instance.indonesian)
            }
            if (instance.italian != null) {
                jsonGenerator.writeStringField("it", instance.italian)
            }
            if (instance.japanese != null) {
                jsonGenerator.writeStringField("ja", instance.japanese)
            }
            if (instance.korean != null) {
                jsonGenerator.writeStringField("ko", instance.korean)
            }
            if (instance.portuguese != null) {
                jsonGenerator.writeStringField("pt", instance.portuguese)
            }
            if (instance.russian != null) {
                jsonGenerator.writeStringField("ru", instance.russian)
            }
            if (instance.thai != null) {
                jsonGenerator.writeStringField("th", instance.thai)
            }
            if (instance.vietnamese != null) {
                jsonGenerator.writeStringField("vi", instance.vietnamese)
            }
            if (instance.chineseZh != null) {
                jsonGenerator.writeStringField("zh", instance.chineseZh)
            }
            // Closing depends on the same flag as opening, which keeps the braces balanced.
            if (writeStartAndEnd) {
                jsonGenerator.writeEndObject()
            }
        }


    }
