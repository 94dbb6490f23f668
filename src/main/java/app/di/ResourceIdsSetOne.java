/*
 * Holds int resource ids as public static, non-final fields, so they are not compile-time
 * constants: they cannot serve as switch case labels or annotation values, and any code may
 * reassign them. The first block gives each id as a decimal literal fixed in source. The rest copy
 * values from R.layout, plus three from R.id, one from R.style and two plain literals, when the
 * class is first initialized. Several names copy the same resource, and since each is its own
 * variable, changing one does not change the others.
 */
package app.di;

import app.R;

// Resource ids; each field is named after its id in hex.
public final class ResourceIdsSetOne {


  /**
   * Every name in this block starts res7f0d, so the value minus 2131558400 (0x7f0d0000) equals the
   * last four hex digits: here 2131558457 minus 2131558400 is 57, which is 0x39.
   */
  public static int res7f0d0039 = 2131558457;

  /**
   * 0x153 is 339, and 2131558400 plus 339 gives 2131558739.
   */
  public static int res7f0d0153 = 2131558739;

  /**
   * 0x1a5 is 421, giving 2131558821.
   */
  public static int res7f0d01a5 = 2131558821;

  /**
   * Fields are declared in groups of four that step through separate stretches of ids, so the next
   * field, 003b, follows 020e; find a field by its name, not its position.
   */
  public static int res7f0d020e = 2131558926;

  public static int res7f0d003b = 2131558459;

  public static int res7f0d0155 = 2131558741;

  public static int res7f0d01a7 = 2131558823;

  public static int res7f0d0212 = 2131558930;

  public static int res7f0d003c = 2131558460;

  public static int res7f0d0156 = 2131558742;

  public static int res7f0d01a8 = 2131558824;

  /**
   * 0x213 is 531, giving 2131558931.
   */
  public static int res7f0d0213 = 2131558931;

  public static int res7f0d003d = 2131558461;

  public static int res7f0d0157 = 2131558743;

  public static int res7f0d01a9 = 2131558825;

  public static int res7f0d0215 = 2131558933;

  public static int res7f0d003e = 2131558462;

  public static int res7f0d0168 = 2131558760;

  public static int res7f0d01aa = 2131558826;

  public static int res7f0d021d = 2131558941;

  public static int res7f0d003f = 2131558463;

  public static int res7f0d0169 = 2131558761;

  public static int res7f0d01ab = 2131558827;

  /**
   * 0x21e is 542, giving 2131558942.
   */
  public static int res7f0d021e = 2131558942;

  public static int res7f0d0041 = 2131558465;

  public static int res7f0d016a = 2131558762;

  public static int res7f0d01ac = 2131558828;

  public static int res7f0d0220 = 2131558944;

  /**
   * 0x42 is 66, giving 2131558466.
   */
  public static int res7f0d0042 = 2131558466;

  public static int res7f0d016b = 2131558763;

  public static int res7f0d01ad = 2131558829;

  public static int res7f0d0221 = 2131558945;

  public static int res7f0d0044 = 2131558468;

  public static int res7f0d016c = 2131558764;

  /**
   * 0x1ae is 430, giving 2131558830.
   */
  public static int res7f0d01ae = 2131558830;

  public static int res7f0d0222 = 2131558946;

  public static int res7f0d0045 = 2131558469;

  public static int res7f0d016d = 2131558765;

  public static int res7f0d01af = 2131558831;

  /**
   * 0x225 is 549, giving 2131558949.
   */
  public static int res7f0d0225 = 2131558949;

  public static int res7f0d0046 = 2131558470;

  public static int res7f0d016e = 2131558766;

  public static int res7f0d01b0 = 2131558832;

  public static int res7f0d0227 = 2131558951;

  /**
   * 0x47 is 71, so 2131558400 plus 71 gives 2131558471.
   */
  public static int res7f0d0047 = 2131558471;

  public static int res7f0d0172 = 2131558770;

  public static int res7f0d01b1 = 2131558833;

  public static int res7f0d0228 = 2131558952;

  public static int res7f0d0048 = 2131558472;

  public static int res7f0d0173 = 2131558771;

  public static int res7f0d01b2 = 2131558834;

  public static int res7f0d0229 = 2131558953;

  public static int res7f0d0049 = 2131558473;

  public static int res7f0d0174 = 2131558772;

  public static int res7f0d01b4 = 2131558836;

  public static int res7f0d022a = 2131558954;

  public static int res7f0d004a = 2131558474;

  public static int res7f0d0175 = 2131558773;

  /**
   * 0x1b5 is 437, giving 2131558837.
   */
  public static int res7f0d01b5 = 2131558837;

  public static int res7f0d022c = 2131558956;

  public static int res7f0d004b = 2131558475;

  public static int res7f0d0176 = 2131558774;

  /**
   * 0x1b9 is 441, giving 2131558841.
   */
  public static int res7f0d01b9 = 2131558841;

  public static int res7f0d022f = 2131558959;

  public static int res7f0d004c = 2131558476;

  public static int res7f0d0177 = 2131558775;

  public static int res7f0d01ba = 2131558842;

  public static int res7f0d0230 = 2131558960;

  public static int res7f0d004d = 2131558477;

  public static int res7f0d0178 = 2131558776;

  public static int res7f0d01bc = 2131558844;

  public static int res7f0d0231 = 2131558961;

  public static int res7f0d004e = 2131558478;

  public static int res7f0d0179 = 2131558777;

  public static int res7f0d01bd = 2131558845;

  /**
   * 0x232 is 562, giving 2131558962.
   */
  public static int res7f0d0232 = 2131558962;

  public static int res7f0d004f = 2131558479;

  public static int res7f0d017a = 2131558778;

  public static int res7f0d01be = 2131558846;

  public static int res7f0d0233 = 2131558963;

  public static int res7f0d0050 = 2131558480;

  public static int res7f0d017b = 2131558779;

  /**
   * 0x1c1 is 449, giving 2131558849.
   */
  public static int res7f0d01c1 = 2131558849;

  public static int res7f0d0236 = 2131558966;

  public static int res7f0d0052 = 2131558482;

  public static int res7f0d017c = 2131558780;

  /**
   * 0x1c4 is 452, giving 2131558852.
   */
  public static int res7f0d01c4 = 2131558852;

  public static int res7f0d0238 = 2131558968;

  public static int res7f0d0053 = 2131558483;

  public static int res7f0d017d = 2131558781;

  public static int res7f0d01c6 = 2131558854;

  public static int res7f0d023b = 2131558971;

  public static int res7f0d0054 = 2131558484;

  public static int res7f0d017e = 2131558782;

  public static int res7f0d01c7 = 2131558855;

  /**
   * 0x2d2 is 722, giving 2131559122.
   */
  public static int res7f0d02d2 = 2131559122;

  public static int res7f0d0055 = 2131558485;

  public static int res7f0d017f = 2131558783;

  public static int res7f0d01c9 = 2131558857;

  public static int res7f0d02de = 2131559134;

  /**
   * 0x100 is exactly 256, giving 2131558656.
   */
  public static int res7f0d0100 = 2131558656;

  public static int res7f0d0180 = 2131558784;

  public static int res7f0d01ca = 2131558858;

  public static int res7f0d02df = 2131559135;

  /**
   * The smallest id of this block, 0x1c or 28 above the base, comes after 0x100 in declaration
   * order; no field reads another, so the order has no effect on the values.
   */
  public static int res7f0d001c = 2131558428;

  public static int res7f0d0101 = 2131558657;

  public static int res7f0d0182 = 2131558786;

  public static int res7f0d01cb = 2131558859;

  public static int res7f0d02e4 = 2131559140;

  public static int res7f0d001d = 2131558429;

  public static int res7f0d0102 = 2131558658;

  public static int res7f0d0183 = 2131558787;

  public static int res7f0d01cc = 2131558860;

  public static int res7f0d02e5 = 2131559141;

  public static int res7f0d001e = 2131558430;

  /**
   * 0x116 is 278, giving 2131558678.
   */
  public static int res7f0d0116 = 2131558678;

  public static int res7f0d0184 = 2131558788;

  public static int res7f0d01cf = 2131558863;

  /**
   * The largest offset in this block: 0x2e6 is 742, giving 2131559142.
   */
  public static int res7f0d02e6 = 2131559142;

  public static int res7f0d001f = 2131558431;

  public static int res7f0d0117 = 2131558679;

  public static int res7f0d0185 = 2131558789;

  public static int res7f0d01d2 = 2131558866;

  public static int res7f0d0020 = 2131558432;

  /**
   * 0x128 is 296, giving 2131558696.
   */
  public static int res7f0d0128 = 2131558696;

  public static int res7f0d0186 = 2131558790;

  public static int res7f0d01d3 = 2131558867;

  public static int res7f0d0021 = 2131558433;

  public static int res7f0d0129 = 2131558697;

  public static int res7f0d0187 = 2131558791;

  public static int res7f0d01d4 = 2131558868;

  public static int res7f0d0022 = 2131558434;

  /**
   * 0x12a is 298, giving 2131558698.
   */
  public static int res7f0d012a = 2131558698;

  public static int res7f0d0188 = 2131558792;

  public static int res7f0d01d5 = 2131558869;

  public static int res7f0d0023 = 2131558435;

  public static int res7f0d012b = 2131558699;

  public static int res7f0d0189 = 2131558793;

  public static int res7f0d01d6 = 2131558870;

  public static int res7f0d0024 = 2131558436;

  public static int res7f0d012c = 2131558700;

  /**
   * 0x18b is 395, giving 2131558795.
   */
  public static int res7f0d018b = 2131558795;

  public static int res7f0d01d7 = 2131558871;

  public static int res7f0d0025 = 2131558437;

  public static int res7f0d012d = 2131558701;

  public static int res7f0d018d = 2131558797;

  public static int res7f0d01d8 = 2131558872;

  public static int res7f0d0026 = 2131558438;

  public static int res7f0d012f = 2131558703;

  public static int res7f0d018e = 2131558798;

  public static int res7f0d01d9 = 2131558873;

  /**
   * 0x27 is 39, giving 2131558439.
   */
  public static int res7f0d0027 = 2131558439;

  public static int res7f0d0130 = 2131558704;

  public static int res7f0d018f = 2131558799;

  public static int res7f0d01da = 2131558874;

  public static int res7f0d0028 = 2131558440;

  public static int res7f0d0131 = 2131558705;

  public static int res7f0d0190 = 2131558800;

  public static int res7f0d01db = 2131558875;

  public static int res7f0d002a = 2131558442;

  public static int res7f0d0133 = 2131558707;

  public static int res7f0d0191 = 2131558801;

  /**
   * 0x1df is 479, giving 2131558879.
   */
  public static int res7f0d01df = 2131558879;

  public static int res7f0d002b = 2131558443;

  public static int res7f0d0134 = 2131558708;

  public static int res7f0d0192 = 2131558802;

  public static int res7f0d01e1 = 2131558881;

  public static int res7f0d002c = 2131558444;

  /**
   * 0x137 is 311, giving 2131558711.
   */
  public static int res7f0d0137 = 2131558711;

  public static int res7f0d0193 = 2131558803;

  public static int res7f0d01e4 = 2131558884;

  public static int res7f0d002e = 2131558446;

  public static int res7f0d013c = 2131558716;

  public static int res7f0d0196 = 2131558806;

  /**
   * 0x1e5 is 485, giving 2131558885.
   */
  public static int res7f0d01e5 = 2131558885;

  public static int res7f0d002f = 2131558447;

  public static int res7f0d013e = 2131558718;

  public static int res7f0d0197 = 2131558807;

  public static int res7f0d01e6 = 2131558886;

  public static int res7f0d0030 = 2131558448;

  /**
   * 0x140 is 320, giving 2131558720.
   */
  public static int res7f0d0140 = 2131558720;

  public static int res7f0d0199 = 2131558809;

  public static int res7f0d01e7 = 2131558887;

  public static int res7f0d0031 = 2131558449;

  public static int res7f0d0143 = 2131558723;

  public static int res7f0d019d = 2131558813;

  /**
   * 0x1f5 is 501, giving 2131558901.
   */
  public static int res7f0d01f5 = 2131558901;

  public static int res7f0d0032 = 2131558450;

  public static int res7f0d0144 = 2131558724;

  public static int res7f0d019e = 2131558814;

  public static int res7f0d01f7 = 2131558903;

  public static int res7f0d0033 = 2131558451;

  public static int res7f0d0145 = 2131558725;

  public static int res7f0d019f = 2131558815;

  /**
   * 0x203 is 515, giving 2131558915.
   */
  public static int res7f0d0203 = 2131558915;

  public static int res7f0d0035 = 2131558453;

  public static int res7f0d0148 = 2131558728;

  public static int res7f0d01a0 = 2131558816;

  /**
   * 0x204 is 516, giving 2131558916.
   */
  public static int res7f0d0204 = 2131558916;

  public static int res7f0d0036 = 2131558454;

  public static int res7f0d0149 = 2131558729;

  public static int res7f0d01a1 = 2131558817;

  public static int res7f0d0209 = 2131558921;

  public static int res7f0d0037 = 2131558455;

  /**
   * 0x150 is 336, giving 2131558736.
   */
  public static int res7f0d0150 = 2131558736;

  public static int res7f0d01a2 = 2131558818;

  public static int res7f0d020b = 2131558923;

  public static int res7f0d0038 = 2131558456;

  public static int res7f0d0151 = 2131558737;

  public static int res7f0d01a3 = 2131558819;

  /**
   * Last literal: 0x20d is 525, giving 2131558925. Unlike the R-based fields that follow, these
   * literals stay as written if the numbering in R changes.
   */
  public static int res7f0d020d = 2131558925;

  // binding1: symbolic layout ids
  public static int activityAlleDorPreviewIn = R.layout.activity_ai_art_preview_in;
  /**
   * Each field from here copies a value out of R as the class initializes, so the first read of
   * any field in this class also evaluates every R reference below.
   */
  public static int activityAiAvatar = R.layout.activity_ai_avatar;
  public static int activityAiFashionPreview = R.layout.activity_ai_fashion_preview;
  public static int activityAiFashionResult = R.layout.activity_ai_fashion_result;
  public static int activityAiFashionSaveSuccess = R.layout.activity_ai_fashion_save_success;
  public static int activityAiPremiumResult = R.layout.activity_ai_premium_result;
  public static int activityAiResultNew = R.layout.activity_ai_result_new;
  public static int activityAiResultNewIn = R.layout.activity_ai_result_new_in;
  /**
   * The field name and the resource name differ (activity_ai_generator_selection), so search for
   * the layout by its resource name.
   */
  public static int activityAiSelection = R.layout.activity_ai_generator_selection;
  public static int activityAiSelectionIn = R.layout.activity_ai_selection_in;
  public static int activityConsentTutorial = R.layout.activity_consent_tutorial;
  public static int activityEnhanceImagePreview = R.layout.activity_enhance_image_preview;
  public static int activityEnhanceIntro = R.layout.activity_enhance_intro;
  public static int activityFaq = R.layout.activity_faq;
  public static int activityGenerateLoading = R.layout.activity_generate_loading;
  public static int activityGenerateLoadingIn = R.layout.activity_generate_loading_in;
  public static int activityGeneratePhoto = R.layout.activity_generate_photo;
  /**
   * The field activity_home further down copies the same layout.
   */
  public static int activityHome = R.layout.activity_home;
  public static int activityHomeUs = R.layout.activity_home_us;
  public static int activityLanguageFirstOpenNew = R.layout.activity_language_first_open_new;
  public static int activityLanguageFirstOpenSdkNew = R.layout.activity_language_first_open_sdk_new;
  public static int activityLoadingEnhance = R.layout.activity_loading_enhance;
  public static int activityLockScreen = R.layout.activity_lock_screen;
  /**
   * mainLayout further down copies the same layout.
   */
  public static int activityMain = R.layout.activity_main;
  public static int activityOnboardingByStep = R.layout.activity_onboarding_by_step;
  public static int activityOnboardingByStepNew = R.layout.activity_onboarding_by_step_new;
  public static int activityOnboardingNew = R.layout.activity_onboarding_new;
  public static int activityOnboardingV2 = R.layout.activity_onboarding_v2;
  public static int activityPremium = R.layout.activity_premium;
  public static int activityResultEnhance = R.layout.activity_result_enhance;
  public static int activityResultVideoUnavailableIn = R.layout.activity_result_video_unavailable_in;
  public static int activitySampleDynamicFeature = R.layout.activity_sample_dynamic_feature;
  public static int activitySaveSuccessTextToImage = R.layout.activity_save_success_text_to_image;
  public static int activitySaveSuccessfully = R.layout.activity_save_successfully;
  public static int activitySaveSuccessfullyEnhance = R.layout.activity_save_successfully_enhance;
  public static int activitySaveSuccessfullyIn = R.layout.activity_save_successfully_in;
  public static int activitySplash = R.layout.activity_splash;
  public static int activitySynevanIntro = R.layout.activity_synevan_intro;
  public static int activityTextToImageDownloadingIndia = R.layout.activity_text_to_image_downloading_india;
  public static int activityUsOnboarding = R.layout.activity_us_onboarding;
  public static int activityUsTextToImageResult = R.layout.activity_us_text_to_image_result;
  public static int adapterFashionCategory = R.layout.adapter_fashion_category;
  public static int adapterFashionPreviewStyle = R.layout.adapter_fashion_preview_style;
  public static int adapterObjectDetected = R.layout.adapter_object_detected;
  public static int adapterPhotoSelection = R.layout.adapter_photo_selection;
  public static int bottomSheetPremiumExit = R.layout.bottom_sheet_premium_exit;
  public static int bottomSheetShareTextToImage = R.layout.bottom_sheet_share_text_to_image;
  /**
   * nativeLoadingLayout further down copies the same layout.
   */
  public static int customNativeResult = R.layout.custom_native_result;
  public static int customNativeShimmerResult = R.layout.custom_native_shimmer_result;
  public static int dialogBottomRemoveAdsResult = R.layout.dialog_bottom_remove_ads_result;
  public static int dialogBottomSheetAdvancedSettings = R.layout.dialog_bottom_sheet_advanced_settings;
  public static int dialogBottomSheetRegenerate = R.layout.dialog_bottom_sheet_regenerate;
  public static int dialogBottomSheetUnlock = R.layout.dialog_bottom_sheet_unlock;
  public static int dialogChooseStyle = R.layout.dialog_choose_style;
  public static int dialogDeleteItemTextToImage = R.layout.dialog_delete_item_text_to_image;
  public static int dialogDownloadPhotoUs = R.layout.dialog_download_photo_us;
  public static int dialogDownloadVideoUs = R.layout.dialog_download_video_us;
  public static int dialogEnhanceExitResult = R.layout.dialog_enhance_exit_result;
  public static int dialogInInspirationDetail = R.layout.dialog_in_inspiration_detail;
  public static int dialogInspirationDetail = R.layout.dialog_inspiration_detail;
  public static int dialogLostFashionConcept = R.layout.dialog_lost_fashion_concept;
  public static int dialogPopupSub = R.layout.dialog_popup_sub;
  public static int dialogPopupSubByConvert = R.layout.dialog_popup_sub_by_convert;
  public static int dialogPremiumNotAvailable = R.layout.dialog_premium_not_available;
  public static int dialogPurchaseFashionConcept = R.layout.dialog_purchase_fashion_concept;
  public static int dialogRemind = R.layout.dialog_remind;
  public static int dialogRemoveWatermark = R.layout.dialog_remove_watermark;
  public static int dialogSaveSuccess = R.layout.dialog_save_success;
  public static int dialogUnlockStyle = R.layout.dialog_unlock_style;
  /**
   * The field name and the resource name differ (fragment_ai_art).
   */
  public static int fragmentAlleDor = R.layout.fragment_ai_art;
  public static int fragmentAiAvatar = R.layout.fragment_ai_avatar;
  public static int fragmentAiFashion = R.layout.fragment_ai_fashion;
  public static int fragmentAiFashionPickPhoto = R.layout.fragment_ai_fashion_pick_photo;
  public static int fragmentAiTools = R.layout.fragment_ai_tools;
  public static int fragmentBannerHome = R.layout.fragment_banner_home;
  public static int fragmentBannerHomeUs = R.layout.fragment_banner_home_us;
  /**
   * Copies fragment_in_ai_art, as pagerLayout does further down.
   */
  public static int fragmentInAlleDor = R.layout.fragment_in_ai_art;
  public static int fragmentInterestOnboarding = R.layout.fragment_interest_onboarding;
  public static int fragmentLanguage = R.layout.fragment_language;
  public static int fragmentOnBoardingFullscreenSdk = R.layout.fragment_on_boarding_fullscreen_sdk;
  public static int fragmentOnBoardingNativeFullScreen = R.layout.fragment_on_boarding_native_full_screen;
  public static int fragmentOnboarding1Segment1 = R.layout.fragment_onboarding_1_segment_1;
  public static int fragmentOnboarding1Segment2 = R.layout.fragment_onboarding_1_segment_2;
  public static int fragmentOnboarding1Segment3 = R.layout.fragment_onboarding_1_segment_3;
  public static int fragmentOnboarding1Segment4 = R.layout.fragment_onboarding_1_segment_4;
  public static int activityConsentCustom = R.layout.activity_consent_custom;
  public static int activityGeneratePhotoIn = R.layout.activity_generate_photo_in;
  public static int activitySaveSuccessSynevan = R.layout.activity_save_success_synevan;
  public static int dialogBottomSheetSave = R.layout.dialog_bottom_sheet_save;
  public static int fragmentOnboarding1 = R.layout.fragment_onboarding_1;
  public static int fragmentTextToImage = R.layout.fragment_text_to_image;
  public static int inDialogBottomSheetRegenerate = R.layout.in_dialog_bottom_sheet_regenerate;
  public static int itemFashionBanner = R.layout.item_fashion_banner;
  public static int itemPackSubSplash = R.layout.item_pack_sub_splash;
  public static int itemPreviewAiTool = R.layout.item_preview_ai_tool;
  /**
   * The field name and the resource name differ (item_video_template).
   */
  public static int itemDalroRen = R.layout.item_video_template;
  public static int layoutRemoveObjNotDetectObj = R.layout.layout_remove_obj_not_detect_obj;
  // binding2: symbolic layout ids
  public static int fragmentOnboarding1Segment5 = R.layout.fragment_onboarding_1_segment_5;
  public static int fragmentOnboarding2Segment1 = R.layout.fragment_onboarding_2_segment_1;
  public static int fragmentOnboarding2Segment2 = R.layout.fragment_onboarding_2_segment_2;
  public static int fragmentOnboarding4Segment1 = R.layout.fragment_onboarding_4_segment_1;
  public static int fragmentOnboarding4Segment2 = R.layout.fragment_onboarding_4_segment_2;
  public static int fragmentOnboardingFeatures = R.layout.fragment_onboarding_features;
  public static int fragmentOnboardingFeelike = R.layout.fragment_onboarding_feelike;
  public static int fragmentOnboardingSlide1 = R.layout.fragment_onboarding_slide1;
  public static int fragmentOnboardingSlideNew = R.layout.fragment_onboarding_slide_new;
  /**
   * The resource name has a double underscore after ver6_0 that the field name drops, and the next
   * field follows the same pattern.
   */
  public static int fragmentOnboardingVer6_0_1Segment1 = R.layout.fragment_onboarding_ver6_0__1_segment_1;
  public static int fragmentOnboardingVer6_0_2Segment1 = R.layout.fragment_onboarding_ver6_0__2_segment_1;
  public static int fragmentPhotoPremiumResult = R.layout.fragment_photo_premium_result;
  public static int fragmentPhotoResult = R.layout.fragment_photo_result;
  /**
   * fragmentSettings near the end copies the same layout.
   */
  public static int fragmentSetting = R.layout.fragment_setting;
  public static int fragmentStyle = R.layout.fragment_style;
  public static int fragmentTextToImageIn = R.layout.fragment_text_to_image_in;
  public static int fragmentUsSlideOnboarding = R.layout.fragment_us_slide_onboarding;
  public static int fragmentVideoResult = R.layout.fragment_video_result;
  public static int fragmentVideoResultPremium = R.layout.fragment_video_result_premium;
  public static int inDialogObjectRemovalResultExit = R.layout.in_dialog_object_removal_result_exit;
  public static int itemAiFashionShimmer = R.layout.item_ai_fashion_shimmer;
  public static int itemCategoryCreateMoreResult = R.layout.item_category_create_more_result;
  public static int itemCreateMoreStyleResult = R.layout.item_create_more_style_result;
  public static int itemFashion4_5 = R.layout.item_fashion_4_5;
  public static int itemFashion9_16 = R.layout.item_fashion_9_16;
  public static int itemFashionCategory = R.layout.item_fashion_category;
  public static int itemInspiration = R.layout.item_inspiration;
  public static int itemInspirationCategory = R.layout.item_inspiration_category;
  /**
   * languageItem at the end copies the same layout.
   */
  public static int itemLanguage = R.layout.item_language;
  public static int itemLanguageFirstOpen = R.layout.item_language_first_open;
  public static int itemLanguageOld = R.layout.item_language_old;
  public static int itemLayoutUsSub = R.layout.item_layout_us_sub;
  public static int itemLfoNewValueOld = R.layout.item_lfo_new_value_old;
  public static int itemLfoNewValueV1 = R.layout.item_lfo_new_value_v1;
  public static int itemMiniTool = R.layout.item_mini_tool;
  public static int itemPackChristmas = R.layout.item_pack_christmas;
  public static int itemPhoto = R.layout.item_photo;
  public static int itemPhotoAdd = R.layout.item_photo_add;
  public static int itemPhotoSaveSuccess = R.layout.item_photo_save_success;
  public static int itemPremiumFeature = R.layout.item_premium_feature;
  public static int itemResultPhotoUs = R.layout.item_result_photo_us;
  public static int itemShimmerTextCategory = R.layout.item_shimmer_text_category;
  public static int itemStyleAi = R.layout.item_style_ai;
  public static int itemStyleAiComing = R.layout.item_style_ai_coming;
  public static int itemStyleResult = R.layout.item_style_result;
  public static int itemStyleResultIn = R.layout.item_style_result_in;
  public static int itemUsMysteryBox = R.layout.item_us_mystery_box;
  public static int layoutBannerCountdown = R.layout.layout_banner_countdown;
  public static int layoutBannerFashionUs = R.layout.layout_banner_fashion_us;
  public static int layoutBottomSheetConvert4 = R.layout.layout_bottom_sheet_convert4;
  public static int layoutCameraxResult = R.layout.layout_camerax_result;
  public static int layoutCreateMoreResult = R.layout.layout_create_more_result;
  public static int layoutDialogMysteryBox = R.layout.layout_dialog_mystery_box;
  public static int layoutDialogPrivacy = R.layout.layout_dialog_privacy;
  public static int layoutDialogSavingImage = R.layout.layout_dialog_saving_image;
  public static int layoutDialogTerms = R.layout.layout_dialog_terms;
  public static int layoutEnhanceGeneratedFail = R.layout.layout_enhance_generated_fail;
  public static int layoutFeatureIapV2 = R.layout.layout_feature_iap_v2;
  public static int layoutLoadFailedSegmentObj = R.layout.layout_load_failed_segment_obj;
  public static int layoutLoadingGenerating = R.layout.layout_loading_generating;
  public static int layoutNativeSuccessfullyShimmer = R.layout.layout_native_successfully_shimmer;
  public static int layoutObjectRemovalPreviewBottomSheet = R.layout.layout_object_removal_preview_bottom_sheet;
  public static int layoutPreviewStyleDialog = R.layout.layout_preview_style_dialog;
  public static int layoutSpinner = R.layout.layout_spinner;
  public static int layoutSpinnerItem = R.layout.layout_spinner_item;
  public static int layoutSubItemV1 = R.layout.layout_sub_item_v1;
  public static int layoutTabVideoSoon = R.layout.layout_tab_video_soon;
  public static int popupWindowRatio = R.layout.popup_window_ratio;
  public static int textToImageLoadingScreen = R.layout.text_to_image_loading_screen;
  public static int usDialogObjectRemovalResultExit = R.layout.us_dialog_object_removal_result_exit;
  public static int viewGenerateError = R.layout.view_generate_error;
  public static int viewUnloadResultPremiumUs = R.layout.view_unload_result_premium_us;
  public static int viewUnlockResult = R.layout.view_unlock_result;
  /**
   * Same value as activityHome above; this name keeps the resource's snake_case form.
   */
  public static int activity_home = R.layout.activity_home;
  /**
   * Same value as activityMain.
   */
  public static int mainLayout = R.layout.activity_main;
  public static int layoutEnhanceSaveSuccessfully = R.layout.layout_enhance_save_successfully;
  /**
   * native_ad_large, copied here, is copied into eleven fields in all, ending with
   * nativeLayoutAlt; reassigning one of them at run time leaves the other ten unchanged.
   */
  public static int layoutOne = R.layout.native_ad_large;
  /**
   * native_ad_small is copied into six fields in all, this one included.
   */
  public static int layoutTwo = R.layout.native_ad_small;
  // First-open splash (SDKSplashActivity): its screen and the ad layouts of its ads config.
  public static int splashLayout = R.layout.layout_splash_first_open;
  /**
   * Another native_ad_small copy, the same value as layoutTwo.
   */
  public static int adLayout = R.layout.native_ad_small;
  /**
   * adTitleRes and adBodyRes hold R.id view ids rather than layouts, so they suit view lookup such
   * as findViewById rather than inflation.
   */
  public static int adTitleRes = R.id.ad_headline;
  public static int adBodyRes = R.id.ad_body;
  /**
   * Same native_ad_large value as layoutOne.
   */
  public static int interLayout = R.layout.native_ad_large;
  /**
   * A plain literal 1, not a value read from R.
   */
  public static int interRetryCount = 1;
  /**
   * A style id from R.style, not a layout.
   */
  public static int appOpenTheme = R.style.Theme_App;
  /**
   * A plain literal 0, not a value read from R.
   */
  public static int appOpenStyle = 0;
  public static int appOpenAdLayout = R.layout.native_ad_large;
  public static int nativeGroupLayout = R.layout.native_ad_large;
  public static int nativeLayoutA = R.layout.native_ad_large;
  public static int nativeLayoutB = R.layout.native_ad_small;
  /**
   * Unlike nativeLayoutB and nativeLayoutD, this points to an onboarding layout, not a native_ad_
   * one.
   */
  public static int nativeLayoutC = R.layout.fragment_onboarding_ad_full_screen;
  public static int nativeLayoutD = R.layout.native_ad_small;
  public static int nativeLayoutE = R.layout.native_ad_large;
  /**
   * These two shimmer fields are the only native_ad_shimmer values in the class.
   */
  public static int adResIdShimmerLarge = R.layout.native_ad_shimmer_large;
  public static int adResIdShimmerSmall = R.layout.native_ad_shimmer_small;
  public static int nativeLayoutHigh = R.layout.native_ad_large;
  public static int nativeLayoutDefault = R.layout.native_ad_small;
  /**
   * A view id from R.id, like adTitleRes.
   */
  public static int txtThumbValue = R.id.txtThumbValue;
  /**
   * Same value as customNativeResult.
   */
  public static int nativeLoadingLayout = R.layout.custom_native_result;
  public static int nativeLoadingLayoutExperiment = R.layout.native_ad_large;
  /**
   * Same value as activityCameraxTakePhoto below.
   */
  public static int cameraLayout = R.layout.activity_camerax_take_photo;
  public static int nativeAdLayout = R.layout.native_ad_small;
  public static int nativeAdAltLayout = R.layout.native_ad_large;
  /**
   * Same value as activityAlleDorPreviewIn at the top of the layout block.
   */
  public static int previewAlleDorLayout = R.layout.activity_ai_art_preview_in;
  public static int layoutNativeAdDefault = R.layout.native_ad_large;
  public static int layoutNativeAdFacebook = R.layout.layout_native_ad_view;
  public static int activityRemoveObject = R.layout.activity_remove_object;
  public static int itemLayout = R.layout.item_layout;
  public static int admob_native_confirm_large = R.layout.admob_native_confirm_large;
  public static int native_ad_layout_custom = R.layout.native_ad_layout_custom;
  /**
   * Same value as fragmentInAlleDor.
   */
  public static int pagerLayout = R.layout.fragment_in_ai_art;
  /**
   * The last of the eleven native_ad_large copies.
   */
  public static int nativeLayoutAlt = R.layout.native_ad_large;
  public static int activityCameraxTakePhoto = R.layout.activity_camerax_take_photo;
  /**
   * The field name and the resource name differ (dialog_unsaved_changes).
   */
  public static int listItemLayout = R.layout.dialog_unsaved_changes;

  // settings and language screens (MainActivity)
  public static int fragmentSettings = R.layout.fragment_setting;
  /**
   * Same value as itemLanguage, just as fragmentSettings above repeats fragmentSetting.
   */
  public static int languageItem = R.layout.item_language;
}
