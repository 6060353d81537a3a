/*
 * Declares HTTP endpoints as Retrofit calls: server data, category lists, paged painting task
 * lists, and per-user save game download and upload. Each @Query argument becomes a URL query
 * parameter. CommonApiDefaults lets callers leave some list arguments out by setting bits in a
 * mask, filling them in before the interface method is called.
 */
package com.game.paint.request;

import com.game.paint.config.FirebaseRemoteConfigManager;
import com.game.paint.data.PaintingTaskBriefList;
import com.game.paint.data.ServerData;
import com.game.paint.tasklist.TaskCategoryList;
import com.game.paint.utils.DeviceUtils;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CommonApi {

    @GET("coloring/getServerData")
    Call<ResultData<ServerData>> getServerData();


    /**
     * cateListKey selects the list and live is sent as an integer; CommonApiDefaults can supply
     * live.
     */
    @GET("coloring/getCateList")
    Call<ResultData<TaskCategoryList>> getLibraryTaskList(@Query("cateListKey") String cateListKey,
                                                          @Query("live") int live);

    /**
     * pageNum and pageSize page through one category; callers that take the defaults get page 1
     * with a page size of 100.
     */
    @GET("coloring/getResourceListByCateKey")
    Call<ResultData<PaintingTaskBriefList>> getPaintingTaskList(@Query("cateKey") String cateKey,
                                                                @Query("pageNum") int pageNum,
                                                                @Query("pageSize") int pageSize,
                                                                @Query("live") int live,
                                                                @Query("isNew") boolean isNew);

    /** The signed-in user's save of one type, as the JSON it was uploaded with; 204 when there is none. */
    @GET("savegame/download")
    Call<ResponseBody> downloadSaveGame(@Query("uid") String uid, @Query("type") String type);

    /** Stores the signed-in user's save of one type (a JSON object), replacing the one before. */
    @POST("savegame/upload")
    Call<ResponseBody> uploadSaveGame(@Query("uid") String uid, @Query("type") String type, @Body RequestBody data);

    /**
     * Each method takes the interface instance, every argument, a bit mask naming which arguments
     * to replace with defaults, and a superCall that must be null. Bit 0x1 stands for the first
     * argument, which has no default, so the replaceable ones start at 0x2.
     */
    final class CommonApiDefaults{
        /**
         * Calls {@link CommonApi#getLibraryTaskList(String, int)}, filling in default values for the parameters flagged in the mask.
         */
        public  static Call<ResultData<TaskCategoryList>> callLibraryTaskList(
                CommonApi caller, String cateListKey, int live, int default_value$bit, Object superCall) {
            // A non-null superCall is refused with UnsupportedOperationException before any
            // request is built.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLibraryTaskList");
            }
            if ((default_value$bit & 0x2) != 0) {
                // Computed on each call, so two calls made at different times can send different
                // live values.
                live = DeviceUtils.getElapsedSeconds();
            }
            return caller.getLibraryTaskList(cateListKey, live);
        }

        /**
         * Calls {@link CommonApi#getPaintingTaskList(String, int, int, int, boolean)}, filling in default values for the parameters flagged in the mask.
         */
        public static Call<ResultData<PaintingTaskBriefList>> callPaintingTaskList(
                CommonApi caller, String cateKey, int pageNum, int pageSize, int live, boolean isNew,
                int default_value$bit, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPaintingTaskList");
            }
            // Example: mask 0x6 sets pageNum to 1 and pageSize to 100 and keeps the live and isNew
            // passed in; mask 0x1E replaces all four.
            if ((default_value$bit & 0x2) != 0) {
                pageNum = 1;
            }
            if ((default_value$bit & 0x4) != 0) {
                pageSize = 100;
            }
            if ((default_value$bit & 0x8) != 0) {
                live = DeviceUtils.getElapsedSeconds();
            }
            if ((default_value$bit & 0x10) != 0) {
                // Reads the flag from the remote config manager's shared instance at call time.
                isNew = FirebaseRemoteConfigManager.Companion.getInstance().isNewUser();
            }
            // The returned Call has not been run; the caller still has to execute or enqueue it.
            return caller.getPaintingTaskList(cateKey, pageNum, pageSize, live, isNew);
        }
    }
}
