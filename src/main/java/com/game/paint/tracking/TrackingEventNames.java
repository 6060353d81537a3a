/*
 * Holds several hundred public string constants and nothing else: no methods, no instance state
 * and no behaviour beyond supplying fixed text. The values come in three shapes: full names such
 * as "PaintingTaskActivity", fragments that start with an underscore such as "_onClick", and short
 * lowercase words such as "type". Appending a fragment to a full name gives a longer name; for
 * example, paintingTaskActivity + onClick gives "PaintingTaskActivity_onClick", the same text as
 * paintingTaskActivityOnClick. Every field is a compile-time constant, so each reading class gets
 * its own copy of the text when it is compiled, and all matching on these values is exact and
 * case-sensitive.
 */
package com.game.paint.tracking;

/**
 * No constructor is declared, so Java supplies a public no-argument one. An instance carries no
 * data, because every field is static, and reads go through the class name. The class is not
 * final, so a subclass would see the same constants under the same names. Because every field is a
 * static final String set from a literal, the compiler copies its text into each class that reads
 * it. After a value is edited, classes compiled against the old value keep the old text until they
 * are recompiled.
 */
public class TrackingEventNames {


    /**
     * Differs from honorLower ("honor") only in the first letter's case, and from honorSuffix
     * ("_Honor") only by the leading underscore. String.equals, String-keyed maps and switch
     * labels all compare exactly, so these three values never match one another.
     */
    public static final String honor = "Honor";
    public static final String iabFailed = "IabFailed";
    /**
     * The leading underscore lets this value join after a full name with a separator already in
     * place: widget + dropDown gives "Widget_DropDown". Both operands are constants, so the
     * compiler folds the join into a single literal and no string is built at run time.
     */
    public static final String dropDown = "_DropDown";
    public static final String imageSuffix = "_Image";
    /**
     * Written with a lowercase 'a', unlike animation ("_Animation"). Appending one or the other to
     * the same base gives two different names: for example, honor + animationSuffix gives
     * "Honor_animation" and honor + animation gives "Honor_Animation".
     */
    public static final String animationSuffix = "_animation";
    public static final String searchButton = "_SearchButton";
    public static final String subscribe = "_Subscribe";
    /**
     * A lowercase, underscore-free value, like type, from and reason. It has no separator of its
     * own, so appending it straight to a full name runs the words together: gallery + rankingName
     * gives "GalleryrankingName".
     */
    public static final String rankingName = "rankingName";
    public static final String back = "back";
    public static final String badgePagePopUpsViewMyBadge = "BadgePage_PopUps_ViewMyBadge";
    public static final String honorAnimation = "HonorAnimation";
    public static final String halloweenJourney = "HalloweenJourney";
    public static final String newCategory = "_NewCategory";
    /**
     * Holds the same text as getGiftDialogAlt. A String switch cannot list both as case labels,
     * because duplicate labels are a compile error. As map keys, both constants address the same
     * single entry.
     */
    public static final String getGiftDialog = "_GetGiftDialog";
    public static final String claimSuffix = "_Claim";
    public static final String mainPage = "_MainPage";
    public static final String bulb = "_Bulb";
    public static final String time = "time";
    /**
     * Equal to successLower. Both lack the underscore of successSuffix ("_success"), so success
     * and successSuffix are different keys, and only successSuffix joins after a name with a
     * separator.
     */
    public static final String success = "success";
    /**
     * Matches the join paintingTaskActivity + onClick ("PaintingTaskActivity" + "_onClick"). The
     * folded concatenation and this literal are equal strings, so code may use either spelling and
     * still compare equal.
     */
    public static final String paintingTaskActivityOnClick = "PaintingTaskActivity_onClick";
    public static final String errorMessage = "ErrorMessage";
    public static final String checkinEvent = "CheckinEvent";
    public static final String firstShow = "_First_Show";
    public static final String rewardsPart = "_RewardsPart";
    public static final String doubleSuffix = "_Double";
    public static final String actionSuffix = "_Action";
    public static final String decor = "_Decor";
    public static final String type = "type";
    public static final String fail = "fail";
    /**
     * Can be assembled as paintingTaskActivity + colorSuffix + unlock, that is
     * "PaintingTaskActivity" + "_Color" + "_unlock". Using unlockAlt ("_Unlock") in the last place
     * gives "PaintingTaskActivity_Color_Unlock" instead, which does not equal this value.
     */
    public static final String paintingTaskActivityColorUnlock = "PaintingTaskActivity_Color_unlock";
    public static final String waterMark = "WaterMark";
    public static final String voteEvent = "VoteEvent";
    public static final String request = "_Request";
    public static final String buyButton = "_BuyButton";
    public static final String inprogressPage = "_InprogressPage";
    public static final String history = "_History";
    /**
     * Has a lowercase 'i' in "Checkin", while checkInSuccess ("_CheckInSuccess") has an uppercase
     * 'I'. The two are distinct keys and will not match each other under equals or a switch.
     */
    public static final String checkinSuccess = "_CheckinSuccess";
    public static final String from = "from";
    public static final String wallpaper = "wallpaper";
    public static final String nativeAdShow = "NativeAd_show";
    public static final String scrollToTop = "ScrollToTop";
    public static final String stPatrickEvent = "StPatrickEvent";
    public static final String startShow = "_Start_Show";
    public static final String giftPoster = "_GiftPoster";
    public static final String achievePage = "_AchievePage";
    public static final String recommend = "_Recommend";
    public static final String get = "_Get";
    /**
     * Same text as btnTextAlt. The two constants are interchangeable wherever the value is
     * compared, and they collide as switch labels or map keys.
     */
    public static final String btnText = "btn_text";
    public static final String watch = "watch";
    public static final String widget = "Widget";
    public static final String collect = "Collect";
    public static final String valentinesEvent = "ValentinesEvent";
    public static final String show = "_Show";
    public static final String rule = "_Rule";
    public static final String collectPage = "_CollectPage";
    public static final String pageSuffix = "_Page";
    public static final String claimDialog = "_ClaimDialog";
    public static final String badge = "badge";
    public static final String apply = "apply";
    /**
     * Same text as tab2. tab3 is "tab" in lowercase and does not equal either of them.
     */
    public static final String tab = "Tab";
    public static final String facebook = "Facebook";
    /**
     * Equal to tab + eventPage, since "Tab" + "EventPage" gives "TabEventPage" with no separator.
     * The same holds for the tab2 + eventPage join.
     */
    public static final String tabEventPage = "TabEventPage";
    public static final String click = "_Click";
    public static final String ruleButton = "_RuleButton";
    public static final String collectSuffix = "_Collect";
    public static final String checkInGif = "_CheckInGif";
    public static final String getImageDialog = "_GetImageDialog";
    public static final String user = "user";
    public static final String claimName = "claim";
    public static final String addWidget = "_AddWidget";
    public static final String imageName = "Image";
    public static final String eventPage = "EventPage";
    /**
     * Holds the same text as finishAlt and finishAlt2, three names for one value. finished
     * ("_Finished") is a separate value. Example join: eventPage + finish gives
     * "EventPage_Finish".
     */
    public static final String finish = "_Finish";
    public static final String scratchButton = "_ScratchButton";
    public static final String myWorkButton = "_MyWorkButton";
    public static final String checkInWindow = "_CheckInWindow";
    public static final String exitWindow = "_ExitWindow";
    public static final String page = "page";
    public static final String doubleName = "double";
    public static final String modulePic = "_ModulePic";
    public static final String ratingDialog = "RatingDialog";
    public static final String easterEvent = "EasterEvent";
    public static final String closeRewarded = "_Close_Rewarded";
    public static final String scratchReward = "_ScratchReward";
    public static final String guideWindow = "_GuideWindow";
    public static final String checkInSuccess = "_CheckInSuccess";
    public static final String dialog = "_Dialog";
    /**
     * Same text as urlAlt and urlAlt2. Any of the three may be used in a lookup and the lookup
     * sees one key.
     */
    public static final String url = "url";
    public static final String freeplay = "freeplay";
    /**
     * Differs from galleryDailyIconOnCreateLower only in the capital 'D' of "DailyIcon".
     * galleryDailyIconOnClick and galleryDailyIconOnClickLower differ in the same way. Each pair
     * therefore holds two separate, non-matching values.
     */
    public static final String galleryDailyIconOnCreate = "Gallery_DailyIcon_onCreate";
    /**
     * Differs from nodata ("Nodata") in the case of the 'D', and from noDataSuffix ("_NoData") by
     * the leading underscore. None of the three equals another.
     */
    public static final String noData = "NoData";
    public static final String gachaEvent = "GachaEvent";
    public static final String closeNoRewarded = "_Close_No_Rewarded";
    public static final String getButton = "_GetButton";
    public static final String noDataSuffix = "_NoData";
    public static final String imagePurchase = "_ImagePurchase";
    public static final String rewardAnim = "_RewardAnim";
    public static final String key = "key";
    public static final String adsplay = "adsplay";
    public static final String galleryDailyIconOnClick = "Gallery_DailyIcon_onClick";
    public static final String wallpaperName = "Wallpaper";
    public static final String storyPage = "StoryPage";
    /**
     * Joins with successSuffix to form regFcmIdSuccess: "_reg_fcm_id" + "_success" gives
     * "_reg_fcm_id_success". regFcmIdFail ends in "_fail", and no field here holds "_fail";
     * failLower is "fail" without the underscore.
     */
    public static final String regFcmId = "_reg_fcm_id";
    public static final String getMoreButton = "_GetMoreButton";
    public static final String noDataSupplement = "_NoDataSupplement";
    public static final String offlineWindow = "_OfflineWindow";
    public static final String iapButton = "_IAPButton";
    public static final String reason = "reason";
    public static final String color = "color";
    public static final String taskFinishDailyNotifyOnCreate = "TaskFinish_DailyNotify_onCreate";
    public static final String explorer = "Explorer";
    public static final String racingEvent = "RacingEvent";
    public static final String regFcmIdSuccess = "_reg_fcm_id_success";
    public static final String nextButton = "_NextButton";
    public static final String finishedImagePreview = "FinishedImagePreview";
    public static final String guidePage = "_GuidePage";
    public static final String finishAlt = "_Finish";
    /**
     * Same text as resultAlt and resultLower, three names for one value. A switch or map treats
     * all three as one key.
     */
    public static final String result = "result";
    public static final String defaultName = "default";
    public static final String taskFinishDailyNotifyOnClick = "TaskFinish_DailyNotify_onClick";
    public static final String libraryExplore = "LibraryExplore";
    public static final String princessEvent = "PrincessEvent";
    public static final String regFcmIdFail = "_reg_fcm_id_fail";
    public static final String merchDialog = "_MerchDialog";
    public static final String paintAnimEffect = "PaintAnimEffect";
    public static final String guideNextPic = "_GuideNextPic";
    public static final String list = "_List";
    public static final String duration = "duration";
    public static final String noads = "noads";
    /**
     * Built exactly by daily + paintingTask + onCreate: "Daily" + "_PaintingTask" + "_onCreate".
     * The same pattern gives dailyTaskFinishOnCreate from daily + taskFinish + onCreate.
     */
    public static final String dailyPaintingTaskOnCreate = "Daily_PaintingTask_onCreate";
    public static final String rv = "RV";
    public static final String cardEvent = "CardEvent";
    public static final String offClick = "_offClick";
    public static final String merchDialogSubmit = "_MerchDialogSubmit";
    public static final String submit = "_Submit";
    public static final String gifts = "_Gifts";
    public static final String autoPush = "_AutoPush";
    public static final String oneTimeDone = "oneTimeDone";
    public static final String category = "category";
    public static final String galleryDailyIconOnCreateLower = "Gallery_dailyIcon_onCreate";
    public static final String inter = "Inter";
    public static final String puzzleEvent = "PuzzleEvent";
    public static final String firstBack = "_FirstBack";
    public static final String merchEnter = "_MerchEnter";
    public static final String refresh = "_Refresh";
    public static final String images = "_Images";
    public static final String imageList = "_ImageList";
    public static final String resultAlt = "result";
    /**
     * Equal to themeAlt. theme2 ("Theme"), themeSuffix ("_Theme") and themeName ("themeName") are
     * each different values.
     */
    public static final String theme = "theme";
    public static final String galleryDailyIconOnClickLower = "Gallery_dailyIcon_onClick";
    public static final String unlimitedHintWindow = "UnlimitedHint_Window";
    public static final String badgeEvent = "BadgeEvent";
    public static final String paintingFinished = "_PaintingFinished";
    public static final String videoDialog = "_VideoDialog";
    public static final String autoRefresh = "_AutoRefresh";
    public static final String exchange = "_Exchange";
    public static final String fab = "_FAB";
    public static final String adType = "adType";
    public static final String urlAlt = "url";
    public static final String taskListPageOnCreate = "TaskList_Page_onCreate";
    /**
     * Equal to pushName + windowSuffix: "Push" + "_Window" gives "Push_Window". Using push
     * ("_Push") as the base would instead give "_Push_Window".
     */
    public static final String pushWindow = "Push_Window";
    public static final String appTransfer = "AppTransfer";
    public static final String location = "_Location";
    public static final String galleryImage = "_GalleryImage";
    public static final String bonusWindow = "_BonusWindow";
    public static final String gif = "_Gif";
    public static final String dailyReward = "_DailyReward";
    public static final String progress = "progress";
    public static final String library = "library";
    public static final String taskListReminderOnClick = "TaskList_Reminder_onClick";
    /**
     * Ends in a lowercase "_window". rewardVideo + windowSuffix gives "RewardVideo_Window", which
     * differs in one letter and so does not equal this value.
     */
    public static final String rewardVideoWindow = "RewardVideo_window";
    public static final String badgeTask = "BadgeTask";
    public static final String successSuffix = "_success";
    public static final String continueWindow = "_ContinueWindow";
    public static final String setWallpaper = "_SetWallpaper";
    public static final String music = "_Music";
    public static final String rewardPage = "_Rewardpage";
    public static final String firstPic = "firstpic";
    /**
     * Same text as explorer2. explorer is "Explorer" and explore is "explore", so neither of them
     * matches this value.
     */
    public static final String explorerAlt = "explorer";
    public static final String taskListCheckInOnClick = "TaskList_CheckIn_onClick";
    public static final String privacyPolicyWindow = "PrivacyPolicy_Window";
    public static final String badgeListPage = "BadgeListPage";
    /**
     * Matches gallery + gif + show2, that is "Gallery" + "_Gif" + "_show". Using show ("_Show") in
     * the last place gives "Gallery_Gif_Show", a different value.
     */
    public static final String galleryGifShow = "Gallery_Gif_show";
    public static final String shareWindow = "_ShareWindow";
    public static final String moreButton = "_MoreButton";
    public static final String start = "_Start";
    public static final String vote = "_Vote";
    public static final String btn = "btn";
    public static final String signIn = "sign_in";
    public static final String taskListCheckInSuccess = "TaskList_CheckIn_Success";
    public static final String doubleHints = "DoubleHints";
    public static final String badgeDetailPage = "BadgeDetailPage";
    /**
     * Matches gallery + gif + onClick: "Gallery" + "_Gif" + "_onClick". It differs from gallery +
     * gif + click ("Gallery_Gif_Click") in the "on" part and in the case of the 'c'.
     */
    public static final String galleryGifOnClick = "Gallery_Gif_onClick";
    public static final String hintSuffix = "_Hint";
    public static final String seeMoreButton = "_SeeMoreButton";
    public static final String getShells = "_GetShells";
    public static final String moreCoins = "_MoreCoins";
    public static final String btnTextAlt = "btn_text";
    public static final String iab = "iab";
    public static final String taskListGoButtonOnClick = "TaskList_GoButton_onClick";
    public static final String cardPropsReward = "CardPropsReward";
    public static final String collectionCategory = "CollectionCategory";
    public static final String add = "_Add";
    public static final String hintUse = "_HintUse";
    public static final String themeSuffix = "_Theme";
    public static final String stop = "_Stop";
    public static final String push = "_Push";
    public static final String themeName = "themeName";
    public static final String unknown = "unknown";
    public static final String taskListReceiveButtonOnClick = "TaskList_ReceiveButton_onClick";
    public static final String firstRecommend = "FirstRecommend";
    public static final String badge2 = "Badge";
    /**
     * Spelled with a capital 'S' in "Status". notificationStatusOn and notificationStatusOff use a
     * lowercase "status". Appending "_On" or "_Off" to this value therefore does not give either
     * of them.
     */
    public static final String notificationStatus = "Notification_Status";
    public static final String hintVideo = "_HintVideo";
    public static final String themeGoButton = "_ThemeGoButton";
    public static final String block = "_Block";
    public static final String getStars = "_GetStars";
    public static final String group = "group";
    public static final String themeAlt = "theme";
    public static final String taskListCompletedOnCreate = "TaskList_Completed_onCreate";
    public static final String nodata = "Nodata";
    public static final String badgeCollectionPage = "BadgeCollectionPage";
    public static final String notificationStatusOn = "Notification_status_On";
    public static final String hintStore = "_HintStore";
    /**
     * Has a leading underscore and a capital 'D'. downloadLower and download2 both hold "download"
     * and equal each other, but neither equals this value.
     */
    public static final String download = "_Download";
    public static final String colorSuffix = "_Color";
    public static final String getGiftDialogAlt = "_GetGiftDialog";
    public static final String size = "size";
    public static final String store = "store";
    public static final String taskGiftDialogShow = "Task_GiftDialog_show";
    public static final String library2 = "Library";
    public static final String halloweenStory = "HalloweenStory";
    public static final String notificationStatusOff = "Notification_status_Off";
    public static final String hintDialog = "_HintDialog";
    public static final String share = "_Share";
    public static final String blocked = "_Blocked";
    public static final String getHearts = "_GetHearts";
    public static final String rotate = "rotate";
    public static final String urlAlt2 = "url";
    public static final String taskFinishTaskPopupOnCreate = "TaskFinish_taskPopup_onCreate";
    public static final String search = "Search";
    public static final String halloweenScratch = "HalloweenScratch";
    public static final String thirtySecondsBack = "_30sBack";
    public static final String hintWindow = "_HintWindow";
    public static final String shareVideo = "_ShareVideo";
    public static final String sizeWindow = "_SizeWindow";
    public static final String steps = "_Steps";
    public static final String segmented = "segmented";
    public static final String pushId = "push_id";
    public static final String taskFinishTaskPopupOnClick = "TaskFinish_taskPopup_onClick";
    public static final String diamondStore = "DiamondStore";
    public static final String reportPurchase = "ReportPurchase";
    public static final String count = "_Count";
    public static final String complete = "complete";
    public static final String durationSuffix = "_Duration";
    public static final String finished = "_Finished";
    public static final String buyButtonAlt = "_BuyButton";
    /**
     * The lowercase, underscore-free counterpart of count ("_Count"). The two values are not
     * interchangeable in a comparison.
     */
    public static final String countKey = "count";
    public static final String errorType = "errorType";
    public static final String dailyTaskFinishOnCreate = "Daily_TaskFinish_onCreate";
    public static final String paintingTaskActivity = "PaintingTaskActivity";
    public static final String coinStore = "CoinStore";
    public static final String bfSale = "BFSale";
    /**
     * Lowercase, while goUpper is "_GO". Joined to the same base, they give two different names.
     */
    public static final String go = "_go";
    public static final String banner = "_Banner";
    public static final String startNow = "_StartNow";
    public static final String function = "_Function";
    public static final String entrance = "_Entrance";
    public static final String topic = "topic";
    public static final String errorMsg = "errorMsg";
    public static final String dailyGuideDialogOnCreate = "Daily_GuideDialog_onCreate";
    public static final String categoryList = "CategoryList";
    public static final String longPress = "LongPress";
    public static final String christmasEvent = "ChristmasEvent";
    public static final String redeem = "_redeem";
    public static final String recommendAlt = "_Recommend";
    public static final String specialCard = "_SpecialCard";
    public static final String recommendImage = "_RecommendImage";
    public static final String entry = "_Entry";
    public static final String resultLower = "result";
    /**
     * Differs from errorMsg only by the trailing "2". The same one-character split separates info
     * and info2.
     */
    public static final String errorMsgTwo = "errorMsg2";
    public static final String dailyGuideDialogOnClick = "Daily_GuideDialog_onClick";
    public static final String puzzleTaskActivity = "PuzzleTaskActivity";
    public static final String login = "Login";
    public static final String christmasTree = "ChristmasTree";
    public static final String goUpper = "_GO";
    public static final String unzip = "unzip";
    public static final String hintAlt = "_Hint";
    public static final String rewardsWindow = "_RewardsWindow";
    public static final String badgeSuffix = "_Badge";
    public static final String mode = "mode";
    public static final String open = "open";
    public static final String dailyCalendarOnClick = "Daily_Calendar_onClick";
    public static final String paintingTaskListActivity = "PaintingTaskListActivity";
    public static final String logout = "Logout";
    public static final String christmasLevel = "ChristmasLevel";
    public static final String checkin = "_Checkin";
    public static final String downloadLower = "download";
    public static final String back2 = "_Back";
    public static final String notification = "_Notification";
    public static final String dailyCompleted = "_DailyCompleted";
    public static final String settings = "settings";
    public static final String push2 = "push";
    public static final String dailyBannerOnClick = "Daily_Banner_onClick";
    /**
     * Capital 'G'. gallery2 is "gallery" and gallerySuffix is "_Gallery", and neither equals this
     * value, although gallery is the base of the galleryGif joins above.
     */
    public static final String gallery = "Gallery";
    public static final String blockCanary = "BlockCanary";
    public static final String remainingVip = "RemainingVIP";
    /**
     * Lowercase 'u', while unlockAlt is "_Unlock". Only this form completes
     * paintingTaskActivityColorUnlock when appended.
     */
    public static final String unlock = "_unlock";
    public static final String db = "db";
    public static final String finishAlt2 = "_Finish";
    public static final String checkboxSubmit = "_CheckboxSubmit";
    public static final String totalComplete = "_TotalComplete";
    public static final String guide = "guide";
    public static final String honorLower = "honor";
    public static final String dailyCalendarGuideDialogOnCreate = "Daily_Calendar_GuideDialog_onCreate";
    public static final String taskFinishedActivity = "TaskFinishedActivity";
    public static final String puzzle = "Puzzle";
    public static final String pageRefresh = "Pagerefresh";
    public static final String submitAlt = "_Submit";
    public static final String saveReady = "saveReady";
    public static final String continueSuffix = "_Continue";
    public static final String newPage = "_NewPage";
    public static final String finishedButton = "_FinishedButton";
    public static final String sign = "sign";
    public static final String myWork = "mywork";
    public static final String dailyCalendarGuideDialogOnClick = "Daily_Calendar_GuideDialog_onClick";
    public static final String addWidgetActivity = "AddWidget";
    public static final String dailyTask = "DailyTask";
    public static final String viewOtherBadgeTask = "ViewOtherBadgeTask";
    public static final String textContent = "_TextContent";
    public static final String prepare = "prepare";
    public static final String myWorkContinue = "_MyWork_Continue";
    public static final String popularPage = "_PopularPage";
    public static final String guideUnlock = "_GuideUnlock";
    public static final String day = "day";
    public static final String successLower = "success";
    public static final String dailyCalendarUnfinishDialogOnCreate = "Daily_Calendar_UnfinishDialog_onCreate";
    /**
     * Equal to wallpaperName + taskFinishedActivitySuffix: "Wallpaper" + "_TaskFinishedActivity".
     * Using wallpaper ("wallpaper") as the base gives a lowercase first letter and a different
     * value.
     */
    public static final String wallpaperTaskFinishedActivity = "Wallpaper_TaskFinishedActivity";
    public static final String paintingBox = "PaintingBox";
    public static final String pageLengthOfStay = "PageLengthOfStay";
    public static final String userTriggered = "_UserTriggered";
    public static final String fb = "_FB";
    public static final String newCard = "_NewCard";
    public static final String uploadButton = "_UploadButton";
    public static final String lockedArea = "_LockedArea";
    public static final String bannerKey = "banner_key";
    public static final String failLower = "fail";
    public static final String dailyCalendarUnfinishDialogOnClick = "Daily_Calendar_UnfinishDialog_onClick";
    public static final String myWorks = "MyWorks";
    public static final String feedback = "Feedback";
    public static final String tabDiscoverOnClick = "Tab_Discover_onClick";
    public static final String unlockDialog = "_UnlockDialog";
    public static final String button = "_Button";
    public static final String openScreen = "_OpenScreen";
    public static final String puzzleTaskActivitySuffix = "_PuzzleTaskActivity";
    public static final String gallerySuffix = "_Gallery";
    public static final String gifKey = "gifKey";
    public static final String max = "max";
    public static final String dailyCalendarFinishedDialogOnCreate = "Daily_Calendar_FinishedDialog_onCreate";
    public static final String halloweenPush = "HalloweenPush";
    public static final String invalidAdType = "InvalidAdType";
    public static final String discoverPageOnCreate = "Discover_Page_onCreate";
    public static final String unlockAlt = "_Unlock";
    public static final String giftButton = "_Giftbutton";
    public static final String achievement = "_Achievement";
    public static final String taskFinishedActivitySuffix = "_TaskFinishedActivity";
    public static final String myWorksSuffix = "_MyWorks";
    public static final String eventName = "eventName";
    public static final String admob = "admob";
    public static final String dailyCalendarFinishedDialogOnClick = "Daily_Calendar_FinishedDialog_onClick";
    public static final String daily = "Daily";
    public static final String invalidAdId = "InvalidAdId";
    public static final String discoverExhibitionImageOnClick = "Discover_Page_Exhibition_Image_onClick";
    public static final String applyDialog = "_ApplyDialog";
    public static final String specialCardAlt = "_SpecialCard";
    /**
     * Has an underscore between "Coin" and "Bonus". coinBonusSuffix is "_CoinBonus", so the two
     * differ by one character and never match.
     */
    public static final String coinBonus = "_Coin_Bonus";
    public static final String taskFinish = "_TaskFinish";
    public static final String discover = "_Discover";
    public static final String step = "step";
    public static final String hintLocation = "hint_location";
    public static final String dailyCalendarBadgeDialogOnCreate = "Daily_Calendar_BadgeDialog_onCreate";
    public static final String ugc = "UGC";
    public static final String collection = "Collection";
    public static final String exhibitionPaintingTaskOnCreate = "Exhibition_PaintingTask_onCreate";
    public static final String empty = "empty";
    public static final String trialCard = "_TrialCard";
    public static final String purchase = "_Purchase";
    public static final String imageMessage = "_ImageMessage";
    public static final String daily2 = "_Daily";
    public static final String app = "app";
    /**
     * All lowercase. prizeWheelName is "PrizeWheel", and the two are distinct keys under
     * case-sensitive comparison.
     */
    public static final String prizeWheel = "prizewheel";
    public static final String dailyCalendarBadgeDialogOnClick = "Daily_Calendar_BadgeDialog_onClick";
    public static final String event = "Event";
    public static final String timeSpend = "TimeSpend";
    public static final String exhibitionTaskFinishOnCreate = "Exhibition_TaskFinish_onCreate";
    public static final String gallery2 = "gallery";
    /**
     * Same text as windowSuffix2. Either one works as the separator-bearing fragment in joins such
     * as pushName + windowSuffix.
     */
    public static final String windowSuffix = "_Window";
    public static final String colorButton = "_ColorButton";
    public static final String guideIcon = "_GuideIcon";
    public static final String module = "_Module";
    public static final String eventKey = "eventKey";
    public static final String iconClick = "iconclick";
    public static final String dailyBadgeObtained = "Daily_Badge_Obtained";
    public static final String halloweenTask = "HalloweenTask";
    public static final String finishedRecommend = "FinishedRecommend";
    public static final String discoverFlopOnCreate = "Discover_Page_Flop_onCreate";
    /**
     * Uses an underscore, while myWork is "mywork" and myWorks is "MyWorks". myWorksSuffix is
     * "_MyWorks". All four values differ from one another.
     */
    public static final String myWorksName = "my_works";
    public static final String card = "_Card";
    public static final String ok = "_OK";
    public static final String guideSuffix = "_Guide";
    public static final String ranking = "_Ranking";
    public static final String badgeKey = "badgeKey";
    public static final String dailyShow = "dailyshow";
    public static final String dailyQuestNotificationOnCreate = "DailyQuest_Notification_onCreate";
    public static final String rankingPage = "Ranking";
    public static final String finishedRecommendList = "FinishedRecommendList";
    public static final String discoverFlopImageOnClick = "Discover_Page_Flop_Image_onClick";
    public static final String dailyName = "daily";
    public static final String cardImage = "_CardImage";
    public static final String gift = "_Gift";
    /**
     * Equals "_" followed by the text of paintingTaskActivity. Appending it after a base keeps the
     * separator, for example wallpaperName + paintingTaskActivitySuffix gives
     * "Wallpaper_PaintingTaskActivity".
     */
    public static final String paintingTaskActivitySuffix = "_PaintingTaskActivity";
    public static final String journey = "_Journey";
    public static final String themeKey = "themeKey";
    public static final String hint = "hint";
    public static final String dailyQuestNotificationOnClick = "DailyQuest_Notification_onClick";
    public static final String hintStoreName = "HintStore";
    public static final String recommendList = "RecommendList";
    public static final String discoverFlopCardOnClick = "Discover_Page_Flop_Card_onClick";
    public static final String discover2 = "discover";
    public static final String subPage = "_SubPage";
    public static final String icon = "_Icon";
    public static final String paintingTask = "_PaintingTask";
    /**
     * Same text as eventSuffix2. event ("Event") and event2 ("event") lack the underscore and
     * differ from it and from each other.
     */
    public static final String eventSuffix = "_Event";
    public static final String date = "date";
    public static final String gem = "gem";
    public static final String dailyQuestRewardShow = "DailyQuest_Reward_Show";
    public static final String tab2 = "Tab";
    public static final String listLongPress = "ListLongPress";
    public static final String taskFinishDailyPopupOnCreate = "TaskFinish_DailyPopup_onCreate";
    public static final String explorer2 = "explorer";
    public static final String subPageImage = "_SubPageImage";
    public static final String windowSuffix2 = "_Window";
    public static final String guideDialog = "_GuideDialog";
    public static final String ugcSuffix = "_Ugc";
    public static final String newName = "new";
    public static final String pic = "pic";
    public static final String pageTextOnCreate = "Page_text_onCreate";
    public static final String filmEvent = "FilmEvent";
    public static final String jigsawInstall = "JigsawInstall";
    public static final String taskFinishDailyPopupOnClick = "TaskFinish_DailyPopup_onClick";
    public static final String journey2 = "journey";
    public static final String honorSuffix = "_Honor";
    public static final String startButton = "_StartButton";
    public static final String giftDialog = "_GiftDialog";
    /**
     * Same text as categoryAlt. category and categoryName both hold "category" and form a second
     * equal pair, distinct from this one.
     */
    public static final String categorySuffix = "_Category";
    public static final String old = "old";
    public static final String area = "area";
    public static final String dailyPageHintRewardOnCreate = "DailyPage_HintReward_onCreate";
    public static final String bikiniEvent = "BikiniEvent";
    public static final String halloweenSkin = "HalloweenSkin";
    public static final String discoverFlopOrdinaryCardOnCreate = "Discover_Flop_OrdinaryCard_onCreate";
    public static final String ranking2 = "ranking";
    public static final String getHints = "_GetHints";
    public static final String colorGuide = "_ColorGuide";
    public static final String giftDialogButton = "_GiftDialog_Button";
    public static final String story = "_Story";
    public static final String continueName = "continue";
    public static final String info = "info";
    public static final String dailyPageHintRewardOnClick = "DailyPage_HintReward_onClick";
    public static final String permissions = "Permissions";
    public static final String prizeWheelName = "PrizeWheel";
    public static final String discoverFlopResultRareCardOnCreate = "Discover_Flop_Result_RareCard_onCreate";
    public static final String explore = "explore";
    public static final String showFinishedImages = "_ShowFinishedImages";
    public static final String hintGuide = "_HintGuide";
    public static final String guideBanner = "_GuideBanner";
    public static final String christmas = "_Christmas";
    /**
     * Lowercase form. longPress is "LongPress", and listLongPress ("ListLongPress") has no
     * separator, so it is not built from list ("_List").
     */
    public static final String longpress = "longpress";
    public static final String info2 = "info2";
    public static final String dailyPageRewardPopupsOnCreate = "DailyPage_RewardPopups_onCreate";
    public static final String pushName = "Push";
    public static final String halloweenList = "HalloweenList";
    public static final String flopPaintingTaskOnCreate = "Flop_PaintingTask_onCreate";
    public static final String ugc2 = "ugc";
    public static final String loadWindow = "_LoadWindow";
    public static final String startColor = "_StartColor";
    public static final String eventSuffix2 = "_Event";
    public static final String categoryName = "category";
    public static final String restart = "restart";
    public static final String thanksgiving = "thanksgiving";
    public static final String taskFinishedActivityRewardOnCreate = "TaskFinishedActivity_Reward_onCreate";
    public static final String christmasPage = "ChristmasPage";
    public static final String ued = "UED";
    public static final String flopTaskFinishOnCreate = "Flop_TaskFinish_onCreate";
    public static final String event2 = "event";
    public static final String closeButton = "_CloseButton";
    public static final String networkError = "_NetworkError";
    public static final String scratchDialog = "_ScratchDialog";
    public static final String tagName = "tagName";
    public static final String delete = "delete";
    public static final String yes = "yes";
    public static final String newUserLaunchRewardOnCreate = "NewUser_Launch_Reward_onCreate";
    public static final String resourceError = "ResourceError";
    public static final String uet = "UET";
    /**
     * Lowercase "on", so it pairs with onClick ("_onClick") rather than click ("_Click"). For
     * example, eventPage + onCreate gives "EventPage_onCreate".
     */
    public static final String onCreate = "_onCreate";
    public static final String storyEvent = "story_event";
    public static final String removeWindow = "_RemoveWindow";
    public static final String tryAgainButton = "_TryAgainButton";
    public static final String dialogReward = "_DialogReward";
    public static final String button2 = "button";
    public static final String cancel = "cancel";
    public static final String no = "no";
    public static final String newUserLaunchRewardOnClick = "NewUser_Launch_Reward_onClick";
    public static final String settingsPage = "Settings";
    public static final String theme2 = "Theme";
    public static final String finishPics = "_FinishPics";
    public static final String categoryAlt = "_Category";
    public static final String waterMarkSuffix = "_WaterMark";
    public static final String settingsSuffix = "_Settings";
    public static final String detailPage = "_DetailPage";
    public static final String tab3 = "tab";
    public static final String share2 = "share";
    public static final String campaignId = "campaign_id";
    public static final String rewardVideo = "RewardVideo";
    public static final String googleCampaign = "GoogleCampaign";
    /**
     * Differs from click in both the "on" prefix and the case of 'c'. For example, eventPage +
     * onClick gives "EventPage_onClick", while eventPage + click gives "EventPage_Click".
     */
    public static final String onClick = "_onClick";
    public static final String christmas2 = "christmas";
    public static final String coinBonusSuffix = "_CoinBonus";
    public static final String setWindow = "_SetWindow";
    public static final String guideButton = "_Guide_Button";
    public static final String tag = "tag";
    public static final String download2 = "download";
    public static final String badgeFinishedPage = "BadgeFinishedPage";
    public static final String localPush = "LocalPush";
    public static final String inProgress = "InProgress";
    /**
     * Lowercase 's', while show is "_Show". Only this form completes galleryGifShow.
     */
    public static final String show2 = "_show";
    public static final String defaultCategory = "_DefaultCategory";
    public static final String animation = "_Animation";
    public static final String diamondStoreSuffix = "_DiamondStore";
    public static final String benefitClaimDialog = "_BenefitClaimDialog";
    public static final String cardName = "cardName";
    public static final String video = "video";
    /**
     * Shares its leading "BadgePage" with badgePagePopUpsViewMyBadge. No field here holds
     * "BadgePage" alone, nor either remaining part, so neither value can be assembled from other
     * constants in this class.
     */
    public static final String badgePageNotificationPopUps = "BadgePage_NotificationPopUps";
}
