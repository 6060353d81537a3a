/*
 * Holds one task as a single type that is both a Room row of resource_status and a LoganSquare
 * JSON object, with each property carrying a column name and a JSON key. Every constructor
 * parameter has a default, so the no-argument construction used by the JSON mapper gives empty
 * strings for id, title, preview and date, 0 for counters and false for flags. Instances are
 * mutable and are changed in place by merge and resetStatus. For Java serialization, a non-null
 * owner must be Serializable too.
 */
package com.game.paint.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.game.paint.data.Owner
import java.io.Serializable

/**
 * Room does not generate the task_id key, so the caller must set id before insert. Some JSON keys
 * differ from their column names: status is "vstatus" in JSON but task_status in the table,
 * isCollect is task_if_collect against the task_is_collect column, and subNew is task_is_new
 * against task_sub_new. Keep the two name sets apart when renaming.
 */
@Entity(tableName = "resource_status")
@JsonObject
data class ResourceState(
    @field:[PrimaryKey(autoGenerate = false) ColumnInfo(name = "task_id") JsonField(name = ["task_id"])]
    var id: String = "",

    @field:[ColumnInfo(name = "task_title") JsonField(name = ["task_title"])]
    var title: String = "",

    @field:[ColumnInfo(name = "task_preview") JsonField(name = ["task_preview"])]
    var preview: String = "",

    @field:[ColumnInfo(name = "task_previewClean") JsonField(name = ["task_previewClean"])]
    var previewClean: String? = null,

    @field:[ColumnInfo(name = "task_previewSquare") JsonField(name = ["task_previewSquare"])]
    var previewSquare: String? = null,

    @field:[ColumnInfo(name = "task_previewFinish") JsonField(name = ["task_previewFinish"])]
    var previewFinish: String? = null,

    @field:[ColumnInfo(name = "task_finish") JsonField(name = ["task_finish"])]
    var finish: String? = null,

    @field:[ColumnInfo(name = "task_url") JsonField(name = ["task_url"])]
    var url: String? = null,

    @field:[ColumnInfo(name = "task_status") JsonField(name = ["vstatus"])]
    var status: String? = "",

    @field:[ColumnInfo(name = "task_parent_theme_id") JsonField(name = ["task_parent_theme_id"])]
    var parentThemeId: String? = "",

    @field:[ColumnInfo(name = "task_is_collect") JsonField(name = ["task_if_collect"])]
    var isCollect: Long? = 0,

    @field:[ColumnInfo(name = "task_collect_time") JsonField(name = ["task_collect_time"])]
    var collectTime: Long? = 0,

    @field:[ColumnInfo(name = "task_sub_script") JsonField(name = ["task_sub_script"])]
    var subScript: Int = 0,

    @field:[ColumnInfo(name = "task_sub_new") JsonField(name = ["task_is_new"])]
    var subNew: Int = 0,

    @field:[ColumnInfo(name = "task_type") JsonField(name = ["task_type"])]
    var taskType: Int = 0,

    @field:[ColumnInfo(name = "task_preview_animation") JsonField(name = ["task_preview_animation"])]
    var previewAnimation: String? = null,

    @field:[ColumnInfo(name = "task_show_gray") JsonField(name = ["task_show_gray"])]
    var showGray: Int = 0,

    @field:[ColumnInfo(name = "task_unit_price") JsonField(name = ["task_unit_price"])]
    var unitPrice: Int = 0,

    @field:[ColumnInfo(name = "task_music") JsonField(name = ["task_music"])]
    var music: String? = null,

    @field:[ColumnInfo(name = "task_remove_watermark") JsonField(name = ["task_remove_watermark"])]
    var removeWatermark: Boolean = false,

    @field:[ColumnInfo(name = "task_created_at") JsonField(name = ["task_created_at"])]
    var createdAt: Long = 0,

    @field:[ColumnInfo(name = "task_likes") JsonField(name = ["task_likes"])]
    var likes: Int = 0,

    @field:[ColumnInfo(name = "task_owner") JsonField(name = ["task_owner"])]
    var owner: Owner? = null,

    @field:[ColumnInfo(name = "task_ugc_reported") JsonField(name = ["task_ugc_reported"])]
    var ugcReported: Boolean = false,

    @field:[ColumnInfo(name = "task_ugc_liked") JsonField(name = ["task_ugc_liked"])]
    var ugcLiked: Boolean = false,

    @field:[ColumnInfo(name = "task_ugc_own") JsonField(name = ["task_ugc_own"])]
    var ugcOwn: Boolean = false,

    @field:[ColumnInfo(name = "task_blind") JsonField(name = ["task_blind"])]
    var blind: Int = 0,

    @field:[ColumnInfo(name = "task_anim_url") JsonField(name = ["task_anim_url"])]
    var animUrl: String? = null,

    @field:[ColumnInfo(name = "task_designer_name") JsonField(name = ["task_designer_name"])]
    var designerName: String? = null,

    @field:[ColumnInfo(name = "task_block") JsonField(name = ["task_block"])]
    var block: Int = 0,

    @field:[ColumnInfo(name = "task_date") JsonField(name = ["task_date"])]
    var date: String = ""
) : Serializable {
    // Sets the marker "None", which differs from both the default "" and null, so a reset row can
    // be told apart from one that never had a status.
    fun resetStatus() {
        status = "None"
    }

    // Overwrites every property except id with the values from local, so afterwards this object
    // equals local under data-class equals; if the ids differ, nothing changes and nothing reports
    // it.
    fun merge(local: ResourceState) {
        // For example, with this.id "a" and local.id "b", every property keeps its current value.
        if (id == local.id) {
            // equals and hashCode cover all constructor properties, so merging into an instance
            // held as a HashMap key or in a HashSet leaves it under a stale hash.
            title = local.title
            preview = local.preview
            previewClean = local.previewClean
            previewSquare = local.previewSquare
            previewFinish = local.previewFinish
            finish = local.finish
            url = local.url
            // Taken as is, including null or the "None" written by resetStatus.
            status = local.status
            parentThemeId = local.parentThemeId
            isCollect = local.isCollect
            collectTime = local.collectTime
            subScript = local.subScript
            taskType = local.taskType
            previewAnimation = local.previewAnimation
            showGray = local.showGray
            unitPrice = local.unitPrice
            music = local.music
            removeWatermark = local.removeWatermark
            createdAt = local.createdAt
            likes = local.likes
            // The Owner is assigned, not cloned, so both objects refer to the same Owner
            // afterwards.
            owner = local.owner
            ugcReported = local.ugcReported
            ugcLiked = local.ugcLiked
            ugcOwn = local.ugcOwn
            blind = local.blind
            animUrl = local.animUrl
            designerName = local.designerName
            // A property added to the constructor also needs a line here, or merge will leave it
            // unchanged.
            subNew = local.subNew
            block = local.block
            date = local.date
        }
    }
}
