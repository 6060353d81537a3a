package com.game.paint.data

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `PaintBuckInfo$$JsonObjectMapper` : JsonMapper<PaintBuckInfo>() {
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): PaintBuckInfo? {
        // A key missing from the input leaves the constructor default, so progress stays 0 when
        // bucket_progress is absent.
        val `instance`: PaintBuckInfo = PaintBuckInfo()
        if (jsonParser.S0() == null) {
            jsonParser.F2()
        }
        if (jsonParser.S0() != JsonToken.START_OBJECT) {
            jsonParser.b3()
            return null
        }
        while (jsonParser.F2() != JsonToken.END_OBJECT) {
            val fieldName: String? = jsonParser.R0()
            jsonParser.F2()
            parseField(`instance`, fieldName, jsonParser)
            jsonParser.b3()
        }
        return `instance`
    }

    @Throws(IOException::class)
    override fun parseField(
        instance: PaintBuckInfo,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        // Wire keys differ from property names: show_double_reward fills alreadyDoubleReward and
        // bucket_progress fills progress, so a property rename must keep these literals.
        if ("show_double_reward" == fieldName) {
            instance.alreadyDoubleReward = jsonParser.U1();
        } else if ("id" == fieldName) {
            instance.id = jsonParser.i2(null);
        } else if ("bucket_progress" == fieldName) {
            instance.progress = jsonParser.W1().toFloat();
        } else if ("is_upgrade_reward" == fieldName) {
            instance.upgradeReward = jsonParser.U1();
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        obj: PaintBuckInfo?,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.X2()
        }
        // A null obj throws NullPointerException here despite the nullable parameter. Booleans and
        // progress are always written, even when false or 0.
        jsonGenerator.T1("show_double_reward", obj!!.alreadyDoubleReward);
        if (obj!!.id != null) {
            jsonGenerator.e3("id", obj.id);
        }
        jsonGenerator.y2("bucket_progress", obj!!.progress);
        jsonGenerator.T1("is_upgrade_reward", obj!!.upgradeReward);
        if (writeStartAndEnd) {
            jsonGenerator.W1()
        }
    }
}
