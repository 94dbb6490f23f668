/*
 * Holds int ids as public static, non-final fields: first a block of decimal literals, then copies
 * of R.string values taken when the class is first initialized, including a fixed grid of weekday
 * reminder texts. Because none of them is a constant, none can label a switch case, and any code
 * can reassign one. Some names copy the same string resource, and since each is a separate
 * variable, reassigning one leaves its twins as they were. Each field holds a resource id, and the
 * text itself comes from resolving that id, for example with Context.getString.
 */
package app.di;

// Resource ids; each field is named after its id in hex.
public final class ResourceIdsSetThree {


  /**
   * Every name here starts res7f14, so the value minus 2132017152 (0x7f140000) gives the last hex
   * digits: 2132017427 minus 2132017152 is 275, which is 0x113.
   */
  public static int res7f140113 = 2132017427;

  /**
   * 0x22b is 555, giving 2132017707.
   */
  public static int res7f14022b = 2132017707;

  /**
   * 0x4ce is 1230, giving 2132018382.
   */
  public static int res7f1404ce = 2132018382;

  /**
   * 0x5a3 is 1443, giving 2132018595. The rows interleave separate stretches of ids, so
   * neighbouring fields are rarely consecutive; look fields up by name.
   */
  public static int res7f1405a3 = 2132018595;

  public static int res7f140140 = 2132017472;

  public static int res7f14022c = 2132017708;

  public static int res7f1404e3 = 2132018403;

  public static int res7f1405a4 = 2132018596;

  public static int res7f140142 = 2132017474;

  public static int res7f14022e = 2132017710;

  /**
   * 0x4e4 is 1252, giving 2132018404.
   */
  public static int res7f1404e4 = 2132018404;

  public static int res7f1405a5 = 2132018597;

  public static int res7f140149 = 2132017481;

  public static int res7f140244 = 2132017732;

  public static int res7f1404e5 = 2132018405;

  public static int res7f1405a6 = 2132018598;

  public static int res7f14015b = 2132017499;

  public static int res7f14024a = 2132017738;

  public static int res7f1404eb = 2132018411;

  public static int res7f1405a7 = 2132018599;

  public static int res7f14016f = 2132017519;

  public static int res7f140252 = 2132017746;

  public static int res7f1404f0 = 2132018416;

  public static int res7f1405a8 = 2132018600;

  public static int res7f140171 = 2132017521;

  public static int res7f140273 = 2132017779;

  public static int res7f1404f1 = 2132018417;

  public static int res7f1405a9 = 2132018601;

  public static int res7f140172 = 2132017522;

  public static int res7f140274 = 2132017780;

  public static int res7f1404fb = 2132018427;

  public static int res7f1405aa = 2132018602;

  public static int res7f140173 = 2132017523;

  public static int res7f14028e = 2132017806;

  /**
   * 0x500 is exactly 1280, giving 2132018432.
   */
  public static int res7f140500 = 2132018432;

  public static int res7f1405ab = 2132018603;

  public static int res7f140174 = 2132017524;

  public static int res7f14028f = 2132017807;

  public static int res7f140503 = 2132018435;

  public static int res7f1405ac = 2132018604;

  public static int res7f140175 = 2132017525;

  public static int res7f140290 = 2132017808;

  public static int res7f140504 = 2132018436;

  public static int res7f1405ad = 2132018605;

  public static int res7f14017c = 2132017532;

  public static int res7f140291 = 2132017809;

  public static int res7f14050a = 2132018442;

  public static int res7f1405ae = 2132018606;

  public static int res7f140189 = 2132017545;

  /**
   * 0x2bb is 699, giving 2132017851.
   */
  public static int res7f1402bb = 2132017851;

  public static int res7f14054b = 2132018507;

  public static int res7f1405af = 2132018607;

  public static int res7f14018a = 2132017546;

  public static int res7f1402f9 = 2132017913;

  public static int res7f140553 = 2132018515;

  public static int res7f1405b0 = 2132018608;

  public static int res7f14018b = 2132017547;

  /**
   * 0x38c is 908, giving 2132018060.
   */
  public static int res7f14038c = 2132018060;

  public static int res7f140554 = 2132018516;

  public static int res7f1405b1 = 2132018609;

  public static int res7f14018c = 2132017548;

  public static int res7f14038d = 2132018061;

  public static int res7f140555 = 2132018517;

  public static int res7f1405b2 = 2132018610;

  public static int res7f14018d = 2132017549;

  public static int res7f140394 = 2132018068;

  public static int res7f140556 = 2132018518;

  public static int res7f1405b3 = 2132018611;

  public static int res7f14018e = 2132017550;

  public static int res7f140395 = 2132018069;

  public static int res7f140557 = 2132018519;

  /**
   * 0x5b8 is 1464, giving 2132018616.
   */
  public static int res7f1405b8 = 2132018616;

  public static int res7f14018f = 2132017551;

  public static int res7f1403d5 = 2132018133;

  public static int res7f140558 = 2132018520;

  public static int res7f1405b9 = 2132018617;

  public static int res7f140190 = 2132017552;

  public static int res7f1403d9 = 2132018137;

  public static int res7f140559 = 2132018521;

  public static int res7f1405ba = 2132018618;

  public static int res7f140191 = 2132017553;

  /**
   * 0x3e7 is 999, giving 2132018151.
   */
  public static int res7f1403e7 = 2132018151;

  public static int res7f140561 = 2132018529;

  public static int res7f1405bb = 2132018619;

  public static int res7f140192 = 2132017554;

  public static int res7f1403f1 = 2132018161;

  public static int res7f140562 = 2132018530;

  public static int res7f1405bc = 2132018620;

  public static int res7f140193 = 2132017555;

  public static int res7f1403f7 = 2132018167;

  public static int res7f140563 = 2132018531;

  public static int res7f1405bd = 2132018621;

  public static int res7f140194 = 2132017556;

  /**
   * 0x438 is 1080, giving 2132018232.
   */
  public static int res7f140438 = 2132018232;

  public static int res7f140564 = 2132018532;

  public static int res7f1405be = 2132018622;

  public static int res7f140195 = 2132017557;

  public static int res7f140439 = 2132018233;

  public static int res7f140565 = 2132018533;

  public static int res7f1405bf = 2132018623;

  public static int res7f140196 = 2132017558;

  public static int res7f140445 = 2132018245;

  public static int res7f140567 = 2132018535;

  public static int res7f1405c0 = 2132018624;

  /**
   * The smallest id of the block, 0x20 or 32 above the base, sits in the middle of the class
   * rather than at its start.
   */
  public static int res7f140020 = 2132017184;

  public static int res7f140197 = 2132017559;

  public static int res7f140449 = 2132018249;

  public static int res7f140568 = 2132018536;

  public static int res7f1405c1 = 2132018625;

  public static int res7f140021 = 2132017185;

  public static int res7f140198 = 2132017560;

  public static int res7f14044a = 2132018250;

  public static int res7f140569 = 2132018537;

  public static int res7f1405c2 = 2132018626;

  public static int res7f140024 = 2132017188;

  public static int res7f140199 = 2132017561;

  public static int res7f14044f = 2132018255;

  /**
   * 0x56a is 1386, giving 2132018538.
   */
  public static int res7f14056a = 2132018538;

  public static int res7f1405c3 = 2132018627;

  public static int res7f140028 = 2132017192;

  public static int res7f14019a = 2132017562;

  public static int res7f140451 = 2132018257;

  public static int res7f14056c = 2132018540;

  public static int res7f1405c4 = 2132018628;

  public static int res7f14002b = 2132017195;

  public static int res7f14019b = 2132017563;

  public static int res7f140453 = 2132018259;

  public static int res7f14056f = 2132018543;

  public static int res7f1405c5 = 2132018629;

  /**
   * 0x3f is 63, giving 2132017215.
   */
  public static int res7f14003f = 2132017215;

  public static int res7f14019c = 2132017564;

  public static int res7f140454 = 2132018260;

  public static int res7f140570 = 2132018544;

  public static int res7f1405c6 = 2132018630;

  public static int res7f140040 = 2132017216;

  public static int res7f14019d = 2132017565;

  public static int res7f140458 = 2132018264;

  public static int res7f140571 = 2132018545;

  public static int res7f1405c7 = 2132018631;

  public static int res7f140042 = 2132017218;

  public static int res7f14019f = 2132017567;

  public static int res7f140459 = 2132018265;

  public static int res7f140573 = 2132018547;

  public static int res7f1405c8 = 2132018632;

  public static int res7f140052 = 2132017234;

  /**
   * 0x1a7 is 423, giving 2132017575.
   */
  public static int res7f1401a7 = 2132017575;

  public static int res7f14045a = 2132018266;

  public static int res7f140574 = 2132018548;

  public static int res7f1405c9 = 2132018633;

  public static int res7f140057 = 2132017239;

  public static int res7f1401a8 = 2132017576;

  public static int res7f14045c = 2132018268;

  public static int res7f140576 = 2132018550;

  public static int res7f1405ca = 2132018634;

  public static int res7f140058 = 2132017240;

  public static int res7f1401b5 = 2132017589;

  public static int res7f140460 = 2132018272;

  public static int res7f14057a = 2132018554;

  public static int res7f1405cb = 2132018635;

  public static int res7f140060 = 2132017248;

  public static int res7f1401b8 = 2132017592;

  public static int res7f140462 = 2132018274;

  public static int res7f14057c = 2132018556;

  public static int res7f1405cc = 2132018636;

  /**
   * 0x6e is 110, giving 2132017262.
   */
  public static int res7f14006e = 2132017262;

  public static int res7f1401ba = 2132017594;

  public static int res7f140466 = 2132018278;

  public static int res7f14057e = 2132018558;

  public static int res7f1405d2 = 2132018642;

  public static int res7f140075 = 2132017269;

  public static int res7f1401bc = 2132017596;

  public static int res7f1404a2 = 2132018338;

  public static int res7f14057f = 2132018559;

  /**
   * 0x612 is 1554, giving 2132018706.
   */
  public static int res7f140612 = 2132018706;

  public static int res7f140076 = 2132017270;

  public static int res7f1401bd = 2132017597;

  public static int res7f1404a4 = 2132018340;

  public static int res7f140591 = 2132018577;

  /**
   * The largest id of the block: 0x61a is 1562, giving 2132018714.
   */
  public static int res7f14061a = 2132018714;

  public static int res7f14007c = 2132017276;

  public static int res7f1401be = 2132017598;

  public static int res7f1404a5 = 2132018341;

  public static int res7f140592 = 2132018578;

  public static int res7f140084 = 2132017284;

  public static int res7f1401bf = 2132017599;

  public static int res7f1404a6 = 2132018342;

  public static int res7f140595 = 2132018581;

  /**
   * 0xf9 is 249, giving 2132017401.
   */
  public static int res7f1400f9 = 2132017401;

  public static int res7f1401c0 = 2132017600;

  public static int res7f1404a7 = 2132018343;

  public static int res7f140596 = 2132018582;

  public static int res7f1400fe = 2132017406;

  /**
   * 0x1da is 474, giving 2132017626.
   */
  public static int res7f1401da = 2132017626;

  public static int res7f1404a8 = 2132018344;

  public static int res7f14059b = 2132018587;

  public static int res7f14010a = 2132017418;

  public static int res7f1401dc = 2132017628;

  public static int res7f1404a9 = 2132018345;

  public static int res7f14059c = 2132018588;

  public static int res7f14010b = 2132017419;

  public static int res7f1401de = 2132017630;

  public static int res7f1404aa = 2132018346;

  public static int res7f14059d = 2132018589;

  public static int res7f14010c = 2132017420;

  public static int res7f1401e0 = 2132017632;

  public static int res7f1404ac = 2132018348;

  public static int res7f14059e = 2132018590;

  public static int res7f14010d = 2132017421;

  public static int res7f1401e1 = 2132017633;

  /**
   * 0x4ae is 1198, giving 2132018350.
   */
  public static int res7f1404ae = 2132018350;

  public static int res7f14059f = 2132018591;

  public static int res7f14010e = 2132017422;

  public static int res7f1401e2 = 2132017634;

  public static int res7f1404b3 = 2132018355;

  public static int res7f1405a0 = 2132018592;

  public static int res7f14010f = 2132017423;

  public static int res7f1401e4 = 2132017636;

  public static int res7f1404b9 = 2132018361;

  public static int res7f1405a1 = 2132018593;

  public static int res7f140110 = 2132017424;

  public static int res7f1401e6 = 2132017638;

  public static int res7f1404ba = 2132018362;

  /**
   * Last literal: 0x5a2 is 1442, giving 2132018594; it keeps this value whatever numbering R later
   * uses.
   */
  public static int res7f1405a2 = 2132018594;

  // res: symbolic ids
  public static int appOpenAdUnit = app.R.string.app_open_ad_unit;
  /**
   * Like every field below, this holds the R.string id, not the text.
   */
  public static int facebook_app_id = app.R.string.facebook_app_id;
  public static int noInternetConnection = app.R.string.no_internet_connection;
  /**
   * Same string as noInternetConnection; the two are separate variables with one starting value.
   */
  public static int msg_no_connection = app.R.string.no_internet_connection;
  public static int facebookNotInstalled = app.R.string.facebook_not_installed;
  public static int permissionDeniedMessage = app.R.string.permission_denied_message;
  public static int promptHistoryMessage = app.R.string.prompt_history_message;
  public static int copiedToClipboard = app.R.string.copied_to_clipboard;
  /**
   * Same string as copiedToClipboard, while promptCopied next uses a different resource.
   */
  public static int copied_to_clipboard = app.R.string.copied_to_clipboard;
  public static int promptCopied = app.R.string.prompt_copied;
  public static int share_text_format = app.R.string.share_text_format;
  public static int shareSubjectPrefix = app.R.string.share_subject_prefix;
  public static int reportSubjectPrefix = app.R.string.report_subject_prefix;
  /**
   * The field name and the resource name differ (report_sent).
   */
  public static int reportToastMessage = app.R.string.report_sent;
  public static int savingMessage = app.R.string.saving_message;
  public static int savingPhoto = app.R.string.saving_photo;
  public static int saveSuccess = app.R.string.save_success;
  public static int saveFailed = app.R.string.save_failed;
  public static int saveFailedMessage = app.R.string.save_failed_message;
  public static int exitDialogTitle = app.R.string.exit_dialog_title;
  public static int exitDialogMessage = app.R.string.exit_dialog_message;
  /**
   * The matching cancel label, exitDialogCancel, is held in ResourceIdsSetTwo as R.string.cancel.
   */
  public static int exitDialogSave = app.R.string.exit_dialog_save;
  public static int removeWatermarkTitle = app.R.string.remove_watermark_title;
  /**
   * The matching removeWatermarkConfirm and removeWatermarkCancel fields are in ResourceIdsSetTwo,
   * and the latter shares R.string.cancel with exitDialogCancel.
   */
  public static int removeWatermarkMessage = app.R.string.remove_watermark_message;
  public static int detectingObjects = app.R.string.detecting_objects;
  public static int detectFailed = app.R.string.detect_failed;
  /**
   * detectFailed and detectNoInternet are separate strings, as are removeFailed and
   * removeNoInternet below.
   */
  public static int detectNoInternet = app.R.string.detect_no_internet;
  public static int removingObjects = app.R.string.removing_objects;
  public static int removeFailed = app.R.string.remove_failed;
  public static int removeNoInternet = app.R.string.remove_no_internet;

  // notification title (AlarmReceiver)
  public static int notificationTitle = app.R.string.notification_title;

  // the week's reminder texts (reminder/WeeklySchedule)
  public static int mondayNotifyTitle1 = app.R.string.monday_notify_title_1;
  /**
   * The grid runs seven weekdays by three numbered sets, each set being a NotifyTitle, a
   * ReminderTitle and a ReminderDesc, 63 fields in all. The class offers no indexed lookup, so a
   * caller choosing by day and set has to name the field.
   */
  public static int mondayReminderTitle1 = app.R.string.monday_reminder_title_1;
  public static int mondayReminderDesc1 = app.R.string.monday_reminder_desc_1;
  public static int mondayNotifyTitle2 = app.R.string.monday_notify_title_2;
  public static int mondayReminderTitle2 = app.R.string.monday_reminder_title_2;
  public static int mondayReminderDesc2 = app.R.string.monday_reminder_desc_2;
  public static int mondayNotifyTitle3 = app.R.string.monday_notify_title_3;
  public static int mondayReminderTitle3 = app.R.string.monday_reminder_title_3;
  public static int mondayReminderDesc3 = app.R.string.monday_reminder_desc_3;
  /**
   * Tuesday opens the second day's nine fields, in the same set order as Monday.
   */
  public static int tuesdayNotifyTitle1 = app.R.string.tuesday_notify_title_1;
  public static int tuesdayReminderTitle1 = app.R.string.tuesday_reminder_title_1;
  public static int tuesdayReminderDesc1 = app.R.string.tuesday_reminder_desc_1;
  public static int tuesdayNotifyTitle2 = app.R.string.tuesday_notify_title_2;
  public static int tuesdayReminderTitle2 = app.R.string.tuesday_reminder_title_2;
  public static int tuesdayReminderDesc2 = app.R.string.tuesday_reminder_desc_2;
  public static int tuesdayNotifyTitle3 = app.R.string.tuesday_notify_title_3;
  public static int tuesdayReminderTitle3 = app.R.string.tuesday_reminder_title_3;
  public static int tuesdayReminderDesc3 = app.R.string.tuesday_reminder_desc_3;
  public static int wednesdayNotifyTitle1 = app.R.string.wednesday_notify_title_1;
  public static int wednesdayReminderTitle1 = app.R.string.wednesday_reminder_title_1;
  public static int wednesdayReminderDesc1 = app.R.string.wednesday_reminder_desc_1;
  public static int wednesdayNotifyTitle2 = app.R.string.wednesday_notify_title_2;
  public static int wednesdayReminderTitle2 = app.R.string.wednesday_reminder_title_2;
  public static int wednesdayReminderDesc2 = app.R.string.wednesday_reminder_desc_2;
  public static int wednesdayNotifyTitle3 = app.R.string.wednesday_notify_title_3;
  public static int wednesdayReminderTitle3 = app.R.string.wednesday_reminder_title_3;
  public static int wednesdayReminderDesc3 = app.R.string.wednesday_reminder_desc_3;
  /**
   * Each day keeps the order set 1, 2, 3, and within a set notify title, reminder title, then
   * description; nothing in this class reads these fields by position.
   */
  public static int thursdayNotifyTitle1 = app.R.string.thursday_notify_title_1;
  public static int thursdayReminderTitle1 = app.R.string.thursday_reminder_title_1;
  public static int thursdayReminderDesc1 = app.R.string.thursday_reminder_desc_1;
  public static int thursdayNotifyTitle2 = app.R.string.thursday_notify_title_2;
  public static int thursdayReminderTitle2 = app.R.string.thursday_reminder_title_2;
  public static int thursdayReminderDesc2 = app.R.string.thursday_reminder_desc_2;
  public static int thursdayNotifyTitle3 = app.R.string.thursday_notify_title_3;
  public static int thursdayReminderTitle3 = app.R.string.thursday_reminder_title_3;
  public static int thursdayReminderDesc3 = app.R.string.thursday_reminder_desc_3;
  public static int fridayNotifyTitle1 = app.R.string.friday_notify_title_1;
  public static int fridayReminderTitle1 = app.R.string.friday_reminder_title_1;
  public static int fridayReminderDesc1 = app.R.string.friday_reminder_desc_1;
  public static int fridayNotifyTitle2 = app.R.string.friday_notify_title_2;
  public static int fridayReminderTitle2 = app.R.string.friday_reminder_title_2;
  public static int fridayReminderDesc2 = app.R.string.friday_reminder_desc_2;
  public static int fridayNotifyTitle3 = app.R.string.friday_notify_title_3;
  public static int fridayReminderTitle3 = app.R.string.friday_reminder_title_3;
  public static int fridayReminderDesc3 = app.R.string.friday_reminder_desc_3;
  public static int saturdayNotifyTitle1 = app.R.string.saturday_notify_title_1;
  public static int saturdayReminderTitle1 = app.R.string.saturday_reminder_title_1;
  public static int saturdayReminderDesc1 = app.R.string.saturday_reminder_desc_1;
  public static int saturdayNotifyTitle2 = app.R.string.saturday_notify_title_2;
  public static int saturdayReminderTitle2 = app.R.string.saturday_reminder_title_2;
  public static int saturdayReminderDesc2 = app.R.string.saturday_reminder_desc_2;
  public static int saturdayNotifyTitle3 = app.R.string.saturday_notify_title_3;
  public static int saturdayReminderTitle3 = app.R.string.saturday_reminder_title_3;
  public static int saturdayReminderDesc3 = app.R.string.saturday_reminder_desc_3;
  public static int sundayNotifyTitle1 = app.R.string.sunday_notify_title_1;
  public static int sundayReminderTitle1 = app.R.string.sunday_reminder_title_1;
  public static int sundayReminderDesc1 = app.R.string.sunday_reminder_desc_1;
  public static int sundayNotifyTitle2 = app.R.string.sunday_notify_title_2;
  public static int sundayReminderTitle2 = app.R.string.sunday_reminder_title_2;
  public static int sundayReminderDesc2 = app.R.string.sunday_reminder_desc_2;
  public static int sundayNotifyTitle3 = app.R.string.sunday_notify_title_3;
  public static int sundayReminderTitle3 = app.R.string.sunday_reminder_title_3;
  /**
   * The last of the 63 reminder fields.
   */
  public static int sundayReminderDesc3 = app.R.string.sunday_reminder_desc_3;
  // settings and language screens
  public static int languageTitle = app.R.string.language_title;
  /**
   * The field name and the resource name differ (cannot_open_link).
   */
  public static int openLinkError = app.R.string.cannot_open_link;
  // AI video template screen
  public static int outputFolderName = app.R.string.invideo_folder;
  /**
   * These fields take their ids from invideo_ strings, so search under that prefix rather than by
   * the field names.
   */
  public static int aiImageTitle = app.R.string.invideo_ai_image;
  public static int imageModeButtonText = app.R.string.invideo_save_photo;
  /**
   * imageModeButtonText and videoModeButtonText copy two distinct resources, invideo_save_photo
   * and invideo_save_video.
   */
  public static int videoModeButtonText = app.R.string.invideo_save_video;
  public static int savedMessage = app.R.string.invideo_saved;
  public static int downloadDeniedMessage = app.R.string.invideo_download_denied;
}
