/*
 * Converts PaintingTaskBrief to and from JSON through LoganSquare on top of a Jackson streaming
 * parser and generator. parse creates a default instance, walks the fields of one JSON object and
 * hands each name to parseField, which assigns the matching property and ignores unknown names;
 * serialize writes the same keys back. Nested ColorPrice, Designer, Owner and ModuleBannerPreview
 * values go through mappers looked up once in the companion. Body properties such as
 * executeStatus, isCollect or completeCount, and itemType, are neither read nor written, so a
 * serialize-then-parse round trip resets them to their defaults.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * LoganSquare finds this mapper by the model's class name with the $$JsonObjectMapper suffix, so
 * the name must stay as written.
 */
@SuppressWarnings("unused")
class `PaintingTaskBrief$$JsonObjectMapper` : JsonMapper<PaintingTaskBrief>() {

  override fun parse(jsonParser: JsonParser): PaintingTaskBrief? {
    val instance = PaintingTaskBrief()
    // A fresh parser has no current token yet; when another mapper calls this for a nested value
    // the parser already sits on START_OBJECT and this step is skipped.
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken()
    }
    // A JSON null, array or scalar yields null; skipChildren steps over an array or object so the
    // caller's parser ends up after it.
    if (jsonParser.currentToken() !== JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    // Each round reads a FIELD_NAME, moves onto its value and lets parseField consume it.
    // skipChildren then jumps past an object or array value left unread, such as one under an
    // unknown name; when parseField already consumed it and the token is an END marker,
    // skipChildren does nothing.
    while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
      val fieldName = jsonParser.currentName()
      jsonParser.nextToken()
      parseField(instance, fieldName, jsonParser)
      jsonParser.skipChildren()
    }
    return instance
  }

  /**
   * Keys are matched exactly and case-sensitively and often differ from property names, e.g.
   * "gifZip" fills animUrl and "ori_layout" fills taskType; a key with no branch is ignored.
   */
  override fun parseField(instance: PaintingTaskBrief, fieldName: String?, jsonParser: JsonParser) {
    if ("gifZip" == fieldName) {
      // getValueAsString(null) returns the text of a scalar, numbers included, and null for a JSON
      // null or a container.
      instance.animUrl = jsonParser.getValueAsString(null)
    } else if ("badge_url" == fieldName) {
      instance.badgeUrl = jsonParser.getValueAsString(null)
    } else if ("banner_img2" == fieldName) {
      instance.bannerImg = jsonParser.getValueAsString(null)
    } else if ("blind" == fieldName) {
      // getValueAsInt gives 0 for null or a value it cannot convert and converts numeric text,
      // e.g. "blind": "1" becomes 1.
      instance.blind = jsonParser.getValueAsInt()
    } else if ("block" == fieldName) {
      instance.block = jsonParser.getValueAsInt()
    } else if ("brief" == fieldName) {
      instance.brief = jsonParser.getValueAsString(null)
    } else if ("colorNum1" == fieldName) {
      instance.colorNum1 = jsonParser.getValueAsString(null)
    } else if ("colorNum2" == fieldName) {
      instance.colorNum2 = jsonParser.getValueAsString(null)
    } else if ("colorNum3" == fieldName) {
      instance.colorNum3 = jsonParser.getValueAsString(null)
    } else if ("colorNum4" == fieldName) {
      instance.colorNum4 = jsonParser.getValueAsString(null)
    } else if ("color_price_list" == fieldName) {
      // An array becomes a new list, an empty array an empty list, and a JSON null or any
      // non-array value leaves the property null.
      if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
        val colorPriceList = ArrayList<ColorPrice>()
        while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
          // The nested parse ends on the element's END_OBJECT, so the next nextToken reaches the
          // following element or END_ARRAY.
          val colorPriceListItem = COM_GAME_PAINT_DATA_COLORPRICE__JSONOBJECTMAPPER.parse(jsonParser)
          colorPriceList.add(colorPriceListItem)
        }
        instance.colorPriceList = colorPriceList
      } else {
        instance.colorPriceList = null
      }
    } else if ("created_at" == fieldName) {
      // Read as a plain long, so a JSON null becomes 0.
      instance.createdAt = jsonParser.getValueAsLong()
    } else if ("date" == fieldName) {
      instance.date = jsonParser.getValueAsString(null)
    } else if ("description" == fieldName) {
      instance.description = jsonParser.getValueAsString(null)
    } else if ("designer" == fieldName) {
      // The nested mapper returns null for a JSON null, leaving designer null.
      instance.designer = COM_GAME_PAINT_DATA_DESIGNER__JSONOBJECTMAPPER.parse(jsonParser)
    } else if ("designer_name" == fieldName) {
      instance.designerName = jsonParser.getValueAsString(null)
    } else if ("download_num" == fieldName) {
      instance.downloadNum = jsonParser.getValueAsInt()
    } else if ("finish" == fieldName) {
      instance.finish = jsonParser.getValueAsString(null)
    } else if ("swap_url" == fieldName) {
      instance.gpUrl = jsonParser.getValueAsString(null)
    } else if ("id" == fieldName) {
      instance.id = jsonParser.getValueAsString(null)
    } else if ("likes" == fieldName) {
      instance.likes = jsonParser.getValueAsInt()
    } else if ("colors" == fieldName) {
      // Same array handling as color_price_list, though the key is "colors" and the property
      // moduleBannerPreviewList.
      if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
        val moduleBannerPreviewList = ArrayList<ModuleBannerPreview>()
        while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
          val moduleBannerPreviewListItem = COM_GAME_PAINT_DATA_MODULEBANNERPREVIEW__JSONOBJECTMAPPER.parse(jsonParser)
          moduleBannerPreviewList.add(moduleBannerPreviewListItem)
        }
        instance.moduleBannerPreviewList = moduleBannerPreviewList
      } else {
        instance.moduleBannerPreviewList = null
      }
    } else if ("last_update_time" == fieldName) {
      // The VALUE_NULL test keeps a JSON null as null instead of the 0 getValueAsLong would give;
      // isSameTask compares this field, so null and 0 differ there.
      instance.moduleEventLastUpdateTime = if (jsonParser.currentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
    } else if ("module_key" == fieldName) {
      instance.moduleKey = jsonParser.getValueAsString(null)
    } else if ("music" == fieldName) {
      instance.music = jsonParser.getValueAsString(null)
    } else if ("opened_at" == fieldName) {
      // Same null handling; isOpenedNow treats null and 0 alike as already open.
      instance.openAt = if (jsonParser.currentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
    } else if ("owner" == fieldName) {
      instance.owner = COM_GAME_PAINT_DATA_OWNER__JSONOBJECTMAPPER.parse(jsonParser)
    } else if ("pic1" == fieldName) {
      instance.pic1 = jsonParser.getValueAsString(null)
    } else if ("pic1Gif" == fieldName) {
      instance.pic1Gif = jsonParser.getValueAsString(null)
    } else if ("pic2" == fieldName) {
      instance.pic2 = jsonParser.getValueAsString(null)
    } else if ("pic3" == fieldName) {
      instance.pic3 = jsonParser.getValueAsString(null)
    } else if ("pic4" == fieldName) {
      instance.pic4 = jsonParser.getValueAsString(null)
    } else if ("preview" == fieldName) {
      instance.preview = jsonParser.getValueAsString(null)
    } else if ("preview_gif" == fieldName) {
      instance.previewAnimation = jsonParser.getValueAsString(null)
    } else if ("preview_clean" == fieldName) {
      instance.previewClean = jsonParser.getValueAsString(null)
    } else if ("preview_finish" == fieldName) {
      instance.previewFinish = jsonParser.getValueAsString(null)
    } else if ("preview_square" == fieldName) {
      instance.previewSquare = jsonParser.getValueAsString(null)
    } else if ("resource_total" == fieldName) {
      instance.resourceTotal = jsonParser.getValueAsInt()
    } else if ("show_gray" == fieldName) {
      instance.showGray = jsonParser.getValueAsInt()
    } else if ("social_url" == fieldName) {
      instance.socialUrl = jsonParser.getValueAsString(null)
    } else if ("is_new" == fieldName) {
      // Only "is_new" is read here; the "sub_new" key is understood by Gson alone.
      instance.subNew = jsonParser.getValueAsInt()
    } else if ("category_sub" == fieldName) {
      instance.subScript = jsonParser.getValueAsInt()
    } else if ("ori_layout" == fieldName) {
      instance.taskType = jsonParser.getValueAsInt()
    } else if ("theme_brief" == fieldName) {
      instance.themeBrief = jsonParser.getValueAsString(null)
    } else if ("theme_key" == fieldName) {
      instance.themeKey = jsonParser.getValueAsString(null)
    } else if ("theme_name" == fieldName) {
      instance.themeName = jsonParser.getValueAsString(null)
    } else if ("theme_preview" == fieldName) {
      instance.themePreview = jsonParser.getValueAsString(null)
    } else if ("title" == fieldName) {
      instance.title = jsonParser.getValueAsString(null)
    } else if ("desc" == fieldName) {
      instance.todayTipsText = jsonParser.getValueAsString(null)
    } else if ("unit_price" == fieldName) {
      instance.unitPrice = jsonParser.getValueAsInt()
    } else if ("url" == fieldName) {
      instance.url = jsonParser.getValueAsString(null)
    } else if ("video_sub" == fieldName) {
      instance.videoAd = jsonParser.getValueAsInt()
    }
  }

  /**
   * With writeStartAndEnd false only the fields are written, for a caller that has already opened
   * the enclosing object. Fields come out in alphabetical order of property name, not of JSON key.
   */
  override fun serialize(`object`: PaintingTaskBrief, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    // Nullable strings and objects are written only when non-null, so a null is omitted rather
    // than emitted as JSON null, and parsing back leaves the property at its default.
    if (`object`.animUrl != null) {
      jsonGenerator.writeStringField("gifZip", `object`.animUrl)
    }
    if (`object`.badgeUrl != null) {
      jsonGenerator.writeStringField("badge_url", `object`.badgeUrl)
    }
    if (`object`.bannerImg != null) {
      jsonGenerator.writeStringField("banner_img2", `object`.bannerImg)
    }
    // Int and Long properties are written unconditionally, zeros included, so they always
    // round-trip.
    jsonGenerator.writeNumberField("blind", `object`.blind)
    jsonGenerator.writeNumberField("block", `object`.block)
    if (`object`.brief != null) {
      jsonGenerator.writeStringField("brief", `object`.brief)
    }
    if (`object`.colorNum1 != null) {
      jsonGenerator.writeStringField("colorNum1", `object`.colorNum1)
    }
    if (`object`.colorNum2 != null) {
      jsonGenerator.writeStringField("colorNum2", `object`.colorNum2)
    }
    if (`object`.colorNum3 != null) {
      jsonGenerator.writeStringField("colorNum3", `object`.colorNum3)
    }
    if (`object`.colorNum4 != null) {
      jsonGenerator.writeStringField("colorNum4", `object`.colorNum4)
    }
    // List
    val colorPriceList = `object`.colorPriceList
    if (colorPriceList != null) {
      jsonGenerator.writeFieldName("color_price_list")

      jsonGenerator.writeStartArray()

      for (colorPriceListItem in colorPriceList) {
        // Null entries are dropped, so the array can be shorter than the list; passing true makes
        // each entry write its own braces.
        if (colorPriceListItem != null) {
          COM_GAME_PAINT_DATA_COLORPRICE__JSONOBJECTMAPPER.serialize(colorPriceListItem, jsonGenerator, true)
        }
      }

      jsonGenerator.writeEndArray()
    }
    jsonGenerator.writeNumberField("created_at", `object`.createdAt)
    if (`object`.date != null) {
      jsonGenerator.writeStringField("date", `object`.date)
    }
    if (`object`.description != null) {
      jsonGenerator.writeStringField("description", `object`.description)
    }
    if (`object`.designer != null) {
      // The field name comes first, then the nested mapper writes a complete object as its value.
      jsonGenerator.writeFieldName("designer")
      COM_GAME_PAINT_DATA_DESIGNER__JSONOBJECTMAPPER.serialize(`object`.designer!!, jsonGenerator, true)
    }
    if (`object`.designerName != null) {
      jsonGenerator.writeStringField("designer_name", `object`.designerName)
    }
    jsonGenerator.writeNumberField("download_num", `object`.downloadNum)
    if (`object`.finish != null) {
      jsonGenerator.writeStringField("finish", `object`.finish)
    }
    if (`object`.gpUrl != null) {
      jsonGenerator.writeStringField("swap_url", `object`.gpUrl)
    }
    if (`object`.id != null) {
      jsonGenerator.writeStringField("id", `object`.id)
    }
    jsonGenerator.writeNumberField("likes", `object`.likes)
    // List
    val moduleBannerPreviewList = `object`.moduleBannerPreviewList
    if (moduleBannerPreviewList != null) {
      jsonGenerator.writeFieldName("colors")

      jsonGenerator.writeStartArray()

      for (moduleBannerPreviewListItem in moduleBannerPreviewList) {
        if (moduleBannerPreviewListItem != null) {
          COM_GAME_PAINT_DATA_MODULEBANNERPREVIEW__JSONOBJECTMAPPER.serialize(moduleBannerPreviewListItem, jsonGenerator, true)
        }
      }

      jsonGenerator.writeEndArray()
    }
    if (`object`.moduleEventLastUpdateTime != null) {
      // The non-null assertion follows the null check on the same property.
      jsonGenerator.writeNumberField("last_update_time", `object`.moduleEventLastUpdateTime!!)
    }
    if (`object`.moduleKey != null) {
      jsonGenerator.writeStringField("module_key", `object`.moduleKey)
    }
    if (`object`.music != null) {
      jsonGenerator.writeStringField("music", `object`.music)
    }
    if (`object`.openAt != null) {
      jsonGenerator.writeNumberField("opened_at", `object`.openAt!!)
    }
    if (`object`.owner != null) {
      jsonGenerator.writeFieldName("owner")
      COM_GAME_PAINT_DATA_OWNER__JSONOBJECTMAPPER.serialize(`object`.owner!!, jsonGenerator, true)
    }
    if (`object`.pic1 != null) {
      jsonGenerator.writeStringField("pic1", `object`.pic1)
    }
    if (`object`.pic1Gif != null) {
      jsonGenerator.writeStringField("pic1Gif", `object`.pic1Gif)
    }
    if (`object`.pic2 != null) {
      jsonGenerator.writeStringField("pic2", `object`.pic2)
    }
    if (`object`.pic3 != null) {
      jsonGenerator.writeStringField("pic3", `object`.pic3)
    }
    if (`object`.pic4 != null) {
      jsonGenerator.writeStringField("pic4", `object`.pic4)
    }
    if (`object`.preview != null) {
      jsonGenerator.writeStringField("preview", `object`.preview)
    }
    if (`object`.previewAnimation != null) {
      jsonGenerator.writeStringField("preview_gif", `object`.previewAnimation)
    }
    if (`object`.previewClean != null) {
      jsonGenerator.writeStringField("preview_clean", `object`.previewClean)
    }
    if (`object`.previewFinish != null) {
      jsonGenerator.writeStringField("preview_finish", `object`.previewFinish)
    }
    if (`object`.previewSquare != null) {
      jsonGenerator.writeStringField("preview_square", `object`.previewSquare)
    }
    jsonGenerator.writeNumberField("resource_total", `object`.resourceTotal)
    jsonGenerator.writeNumberField("show_gray", `object`.showGray)
    if (`object`.socialUrl != null) {
      jsonGenerator.writeStringField("social_url", `object`.socialUrl)
    }
    // Written under "is_new", the key parse reads, so subNew survives a round trip.
    jsonGenerator.writeNumberField("is_new", `object`.subNew)
    jsonGenerator.writeNumberField("category_sub", `object`.subScript)
    jsonGenerator.writeNumberField("ori_layout", `object`.taskType)
    if (`object`.themeBrief != null) {
      jsonGenerator.writeStringField("theme_brief", `object`.themeBrief)
    }
    if (`object`.themeKey != null) {
      jsonGenerator.writeStringField("theme_key", `object`.themeKey)
    }
    if (`object`.themeName != null) {
      jsonGenerator.writeStringField("theme_name", `object`.themeName)
    }
    if (`object`.themePreview != null) {
      jsonGenerator.writeStringField("theme_preview", `object`.themePreview)
    }
    if (`object`.title != null) {
      jsonGenerator.writeStringField("title", `object`.title)
    }
    if (`object`.todayTipsText != null) {
      jsonGenerator.writeStringField("desc", `object`.todayTipsText)
    }
    jsonGenerator.writeNumberField("unit_price", `object`.unitPrice)
    if (`object`.url != null) {
      jsonGenerator.writeStringField("url", `object`.url)
    }
    jsonGenerator.writeNumberField("video_sub", `object`.videoAd)
    // Closes the object only when this call opened it.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }

  companion object {

      /**
       * Each nested mapper is fetched from LoganSquare once, when the companion is first used, and
       * reused by every parse and serialize call.
       */
      private val COM_GAME_PAINT_DATA_MODULEBANNERPREVIEW__JSONOBJECTMAPPER = LoganSquare.mapperFor<ModuleBannerPreview>(ModuleBannerPreview::class.java)
      private val COM_GAME_PAINT_DATA_COLORPRICE__JSONOBJECTMAPPER = LoganSquare.mapperFor<ColorPrice>(ColorPrice::class.java)
      private val COM_GAME_PAINT_DATA_DESIGNER__JSONOBJECTMAPPER = LoganSquare.mapperFor<Designer>(Designer::class.java)
      private val COM_GAME_PAINT_DATA_OWNER__JSONOBJECTMAPPER = LoganSquare.mapperFor<Owner>(Owner::class.java)
  }
}
