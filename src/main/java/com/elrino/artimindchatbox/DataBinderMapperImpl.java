/*
 * Turns layout IDs into view binding objects for the data binding library. getDataBinder converts
 * a caller's ID into an internal number from 1 to 168 through layoutIds, checks that the root view
 * carries the exact tag string for that layout, and passes the work to one of four factory
 * methods, each owning a block of up to 50 numbers. getLayoutId goes the other way, from a tag
 * string back to an AppConstants ID, through a map built on first use. Static initializers fill
 * every table once, and nothing writes to them afterwards.
 */
package com.elrino.artimindchatbox;

import ae.BottomSheetShareTextToImageBinding;
import ae.ItemFashion916Binding;
import ae.LayoutFeatureIapV2Binding;
import ae.ActivityEnhanceImagePreviewBinding;
import ae.ActivityMainBinding2;
import ae.ActivitySaveSuccessfullyBinding;
import ae.DialogInInspirationDetailBinding;
import ae.FragmentAiAvatarBinding;
import ae.FragmentOnboarding1Segment2Binding;
import ae.FragmentStyleBinding;
import ae.ItemPackChristmasBinding;
import ae.ActivityAlleDorPreviewInBinding;
import ae.ItemUsMysteryBoxBinding;
import ae.LayoutRemoveObjNotDetectObjBinding;
import ae.CustomNativeResultBinding;
import ae.ItemFashionBannerBinding;
import ae.ActivityEnhanceIntroBinding;
import ae.ActivityOnboardingByStepBinding;
import ae.ActivitySaveSuccessfullyEnhanceBinding;
import ae.DialogInspirationDetailBinding;
import ae.FragmentAiFashionBinding;
import ae.FragmentOnboarding1Segment3Binding;
import ae.FragmentTextToImageBinding;
import ae.ItemPackSubSplashBinding;
import ae.ActivityAiAvatarBinding;
import ae.ItemDalroRenBinding;
import ae.CustomNativeShimmerResultBinding;
import ae.ItemFashionCategoryBinding;
import ae.ActivityFaqBinding;
import ae.ActivityOnboardingByStepNewBinding;
import ae.ActivitySaveSuccessfullyInBinding;
import ae.DialogLostFashionConceptBinding;
import ae.FragmentAiFashionPickPhotoBinding;
import ae.FragmentOnboarding1Segment4Binding;
import ae.FragmentTextToImageInBinding;
import ae.ItemPhotoAddBinding;
import ae.ActivityAiFashionPreviewBinding;
import ae.LayoutLoadFailedSegmentObjBinding;
import ae.LayoutSpinnerBinding;
import ae.DialogBottomRemoveAdsResultBinding;
import ae.LayoutBannerCountdownBinding;
import ae.ActivityGenerateLoadingBinding;
import ae.ActivityOnboardingNewBinding;
import ae.ActivitySplashBinding;
import ae.DialogPopupSubBinding;
import ae.FragmentAiToolsBinding;
import ae.FragmentOnboarding2Binding;
import ae.FragmentUsSlideOnboardingBinding;
import ae.ItemInspirationBinding;
import ae.ItemPhotoBinding;
import ae.ActivityAiFashionResultBinding;
import ae.LayoutSpinnerItemBinding;
import ae.DialogBottomSheetAdvancedSettingsBinding;
import ae.LayoutBannerFashionUsBinding;
import ae.LayoutLoadingGeneratingBinding;
import ae.ActivityGenerateLoadingInBinding;
import ae.ActivityOnboardingV2Binding;
import ae.ActivityTextToImageDownloadingIndiaBinding;
import ae.DialogPopupSubByConvertBinding;
import ae.FragmentBannerHomeBinding;
import ae.FragmentOnboarding4Binding;
import ae.FragmentVideoResultBinding;
import ae.ItemInspirationCategoryBinding;
import ae.ItemPhotoSaveSuccessBinding;
import ae.ActivityAiFashionSaveSuccessBinding;
import ae.DialogBottomSheetRegenerateBinding;
import ae.LayoutBottomSheetConvert4Binding;
import ae.LayoutSubItemV1Binding;
import ae.ActivityGeneratePhotoBinding;
import ae.ActivitySynevanIntroBinding;
import ae.ActivityUsOnboardingBinding;
import ae.DialogPremiumNotAvailableBinding;
import ae.FragmentBannerHomeUsBinding;
import ae.FragmentOnboardingDefaultBinding;
import ae.FragmentVideoResultPremiumBinding;
import ae.ItemPremiumFeatureBinding;
import ae.ActivityAiPremiumResultBinding;
import ae.DialogBottomSheetSaveBinding;
import ae.LayoutCameraxResultBinding;
import ae.LayoutTabVideoSoonBinding;
import ae.ActivityGeneratePhotoInBinding;
import ae.ActivityPremiumBinding;
import ae.ActivityUsTextToImageResultBinding;
import ae.FragmentInAlleDorBinding;
import ae.FragmentOnboardingFeaturesBinding;
import ae.InDialogBottomSheetRegenerateBinding;
import ae.ItemLanguageBinding;
import ae.ItemPreviewAiToolBinding;
import ae.ActivityAiResultNewBinding;
import ae.DialogBottomSheetUnlockBinding;
import ae.DialogPurchaseFashionConceptBinding;
import ae.LayoutCreateMoreResultBinding;
import ae.PopupWindowRatioBinding;
import ae.ActivityHomeBinding;
import ae.ActivityRemoveObjectBinding;
import ae.AdapterFashionCategoryBinding;
import ae.FragmentInterestOnboardingBinding;
import ae.FragmentOnboardingFeelikeBinding;
import ae.InDialogObjectRemovalResultExitBinding;
import ae.ItemLanguageFirstOpenBinding;
import ae.ItemResultPhotoUsBinding;
import ae.ActivityAiResultNewInBinding;
import ae.DialogChooseStyleBinding;
import ae.DialogRemindBinding;
import ae.LayoutDialogMysteryBoxBinding;
import ae.TextToImageLoadingScreenBinding;
import ae.ActivityHomeUsBinding;
import ae.ActivityResultEnhanceBinding;
import ae.AdapterFashionPreviewStyleBinding;
import ae.FragmentLanguageBinding2;
import ae.FragmentOnboardingSlide1Binding;
import ae.ItemAiFashionShimmerBinding;
import ae.ItemLanguageFirstSdkNewBinding;
import ae.ItemShimmerTextCategoryBinding;
import ae.ActivityAiSelectionBinding;
import ae.DialogDeleteItemTextToImageBinding;
import ae.DialogRemoveWatermarkBinding;
import ae.LayoutDialogPrivacyBinding;
import ae.UsDialogObjectRemovalResultExitBinding;
import ae.ActivityLanguageFirstOpenNewBinding;
import ae.ActivityResultVideoUnavailableInBinding;
import ae.AdapterObjectDetectedBinding;
import ae.FragmentOnBoardingFullscreenSdkBinding;
import ae.FragmentOnboardingSlideNewBinding;
import ae.ItemCategoryCreateMoreResultBinding;
import ae.ItemLayoutUsSubBinding;
import ae.ItemStyleAiBinding;
import ae.ActivityAiSelectionInBinding;
import ae.LayoutNativeSuccessfullyShimmerBinding;
import ae.DialogDownloadPhotoUsBinding;
import ae.DialogSaveSuccessBinding;
import ae.LayoutDialogSavingImageBinding;
import ae.ViewGenerateErrorBinding;
import ae.ActivityLanguageFirstOpenSdkNewBinding;
import ae.ActivitySampleDynamicFeatureBinding;
import ae.AdapterPhotoSelectionBinding;
import ae.FragmentOnBoardingNativeFullScreenBinding;
import ae.FragmentPhotoPremiumResultBinding;
import ae.ItemLfoNewValueOldBinding;
import ae.ItemStyleAiComingBinding;
import ae.ActivityCameraxTakePhotoBinding;
import ae.LayoutObjectRemovalPreviewBottomSheetBinding;
import ae.DialogDownloadVideoUsBinding;
import ae.ItemCreateMoreStyleResultBinding;
import ae.LayoutDialogTermsBinding;
import ae.ViewUnloadResultPremiumUsBinding;
import ae.ActivityLoadingEnhanceBinding;
import ae.ActivitySaveSuccessSynevanBinding;
import ae.DialogUnlockStyleBinding;
import ae.FragmentOnboarding1Binding;
import ae.FragmentPhotoResultBinding;
import ae.ItemLfoNewValueV1Binding;
import ae.ItemStyleResultBinding;
import ae.ActivityConsentCustomBinding;
import ae.BottomSheetPremiumExitBinding;
import ae.DialogEnhanceExitResultBinding;
import ae.ItemFashion45Binding;
import ae.LayoutEnhanceGeneratedFailBinding;
import ae.ViewUnlockResultBinding;
import ae.ActivityLockScreenBinding;
import ae.ActivitySaveSuccessTextToImageBinding;
import ae.FragmentAlleDorBinding;
import ae.FragmentOnboarding1Segment1Binding;
import ae.FragmentSettingBinding;
import ae.ItemMiniToolBinding;
import ae.ItemStyleResultInBinding;
import ae.ActivityConsentTutorialBinding;
import ae.LayoutPreviewStyleDialogBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lb.AppConstants;

/**
 * A layout works only when three tables agree: a layoutIds entry giving it an internal number, a
 * case for that number in the factory whose block contains it, and an sKeys entry mapping its tag
 * back to the same AppConstants value. If a layout is in only some of these, getDataBinder returns
 * null for it or getLayoutId answers 0. Nothing checks these tables against each other when the
 * class loads, so a gap shows up only when that layout is requested.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * First of the 168 internal numbers, which are counted from 1. Numbers 1 to 50 form the block
     * that createActivityBinding handles, because (1 - 1) / 50 = 0 in getDataBinder's integer
     * division.
     */
    private static final int LAYOUT_ACTIVITYAIARTPREVIEWIN = 1;

    private static final int LAYOUT_ACTIVITYAIAVATAR = 2;

    private static final int LAYOUT_ACTIVITYAIFASHIONPREVIEW = 3;

    private static final int LAYOUT_ACTIVITYAIFASHIONRESULT = 4;

    private static final int LAYOUT_ACTIVITYAIFASHIONSAVESUCCESS = 5;

    private static final int LAYOUT_ACTIVITYAIPREMIUMRESULT = 6;

    private static final int LAYOUT_ACTIVITYAIRESULTNEW = 7;

    private static final int LAYOUT_ACTIVITYAIRESULTNEWIN = 8;

    private static final int LAYOUT_ACTIVITYAISELECTION = 9;

    private static final int LAYOUT_ACTIVITYAISELECTIONIN = 10;

    private static final int LAYOUT_ACTIVITYCAMERAXTAKEPHOTO = 11;

    private static final int LAYOUT_ACTIVITYCONSENTCUSTOM = 12;

    private static final int LAYOUT_ACTIVITYCONSENTTUTORIAL = 13;

    private static final int LAYOUT_ACTIVITYENHANCEIMAGEPREVIEW = 14;

    private static final int LAYOUT_ACTIVITYENHANCEINTRO = 15;

    private static final int LAYOUT_ACTIVITYFAQ = 16;

    private static final int LAYOUT_ACTIVITYGENERATELOADING = 17;

    private static final int LAYOUT_ACTIVITYGENERATELOADINGIN = 18;

    private static final int LAYOUT_ACTIVITYGENERATEPHOTO = 19;

    private static final int LAYOUT_ACTIVITYGENERATEPHOTOIN = 20;

    private static final int LAYOUT_ACTIVITYHOME = 21;

    private static final int LAYOUT_ACTIVITYHOMEUS = 22;

    private static final int LAYOUT_ACTIVITYLANGUAGEFIRSTOPENNEW = 23;

    private static final int LAYOUT_ACTIVITYLANGUAGEFIRSTOPENSDKNEW = 24;

    private static final int LAYOUT_ACTIVITYLOADINGENHANCE = 25;

    private static final int LAYOUT_ACTIVITYLOCKSCREEN = 26;

    private static final int LAYOUT_ACTIVITYMAIN = 27;

    private static final int LAYOUT_ACTIVITYONBOARDINGBYSTEP = 28;

    private static final int LAYOUT_ACTIVITYONBOARDINGBYSTEPNEW = 29;

    private static final int LAYOUT_ACTIVITYONBOARDINGNEW = 30;

    private static final int LAYOUT_ACTIVITYONBOARDINGV2 = 31;

    /**
     * Despite its name, number 32 is paired in layoutIds with activity_synevan_intro. Its case
     * checks the activity_synevan_intro tag and builds ActivitySynevanIntroBinding, so a rename on
     * any of these sides must be matched on the others.
     */
    private static final int LAYOUT_ACTIVITYOUTPAINTINGINTRO = 32;

    private static final int LAYOUT_ACTIVITYPREMIUM = 33;

    private static final int LAYOUT_ACTIVITYREMOVEOBJECT = 34;

    private static final int LAYOUT_ACTIVITYRESULTENHANCE = 35;

    private static final int LAYOUT_ACTIVITYRESULTVIDEOUNAVAILABLEIN = 36;

    private static final int LAYOUT_ACTIVITYSAMPLEDYNAMICFEATURE = 37;

    /**
     * Number 38 is paired in layoutIds with activity_save_success_synevan. Its case checks that
     * layout's tag and builds ActivitySaveSuccessSynevanBinding; dispatch goes only by the number,
     * so the constant's name has no effect on it.
     */
    private static final int LAYOUT_ACTIVITYSAVESUCCESSOUTPAINTING = 38;

    private static final int LAYOUT_ACTIVITYSAVESUCCESSTEXTTOIMAGE = 39;

    private static final int LAYOUT_ACTIVITYSAVESUCCESSFULLY = 40;

    private static final int LAYOUT_ACTIVITYSAVESUCCESSFULLYENHANCE = 41;

    private static final int LAYOUT_ACTIVITYSAVESUCCESSFULLYIN = 42;

    private static final int LAYOUT_ACTIVITYSPLASH = 43;

    private static final int LAYOUT_ACTIVITYTEXTTOIMAGEDOWNLOADINGINDIA = 44;

    private static final int LAYOUT_ACTIVITYUSONBOARDING = 45;

    private static final int LAYOUT_ACTIVITYUSTEXTTOIMAGERESULT = 46;

    /**
     * Numbers 47 to 50 are adapter layouts, yet they fall in the first block and are therefore
     * built by createActivityBinding, not by a factory named after them.
     */
    private static final int LAYOUT_ADAPTERFASHIONCATEGORY = 47;

    private static final int LAYOUT_ADAPTERFASHIONPREVIEWSTYLE = 48;

    private static final int LAYOUT_ADAPTEROBJECTDETECTED = 49;

    /**
     * Last number of the first block: (50 - 1) / 50 = 0 still routes it to createActivityBinding,
     * while 51 moves to the next block. Renumbering these constants moves layouts between blocks,
     * and each case must then be moved into the factory its new number selects.
     */
    private static final int LAYOUT_ADAPTERPHOTOSELECTION = 50;

    /**
     * First number of the second block: (51 - 1) / 50 = 1, so getDataBinder sends it to
     * createDialogBinding. Block membership follows the number alone, not the prefix of the
     * layout's name.
     */
    private static final int LAYOUT_BOTTOMSHEETPREMIUMEXIT = 51;

    private static final int LAYOUT_BOTTOMSHEETSHARETEXTTOIMAGE = 52;

    private static final int LAYOUT_CUSTOMNATIVERESULT = 53;

    private static final int LAYOUT_CUSTOMNATIVESHIMMERRESULT = 54;

    private static final int LAYOUT_DIALOGBOTTOMREMOVEADSRESULT = 55;

    private static final int LAYOUT_DIALOGBOTTOMSHEETADVANCEDSETTINGS = 56;

    private static final int LAYOUT_DIALOGBOTTOMSHEETREGENERATE = 57;

    private static final int LAYOUT_DIALOGBOTTOMSHEETSAVE = 58;

    private static final int LAYOUT_DIALOGBOTTOMSHEETUNLOCK = 59;

    private static final int LAYOUT_DIALOGCHOOSESTYLE = 60;

    private static final int LAYOUT_DIALOGDELETEITEMTEXTTOIMAGE = 61;

    private static final int LAYOUT_DIALOGDOWNLOADPHOTOUS = 62;

    private static final int LAYOUT_DIALOGDOWNLOADVIDEOUS = 63;

    private static final int LAYOUT_DIALOGENHANCEEXITRESULT = 64;

    private static final int LAYOUT_DIALOGININSPIRATIONDETAIL = 65;

    private static final int LAYOUT_DIALOGINSPIRATIONDETAIL = 66;

    private static final int LAYOUT_DIALOGLOSTFASHIONCONCEPT = 67;

    private static final int LAYOUT_DIALOGPOPUPSUB = 68;

    private static final int LAYOUT_DIALOGPOPUPSUBBYCONVERT = 69;

    private static final int LAYOUT_DIALOGPREMIUMNOTAVAILABLE = 70;

    private static final int LAYOUT_DIALOGPURCHASEFASHIONCONCEPT = 71;

    private static final int LAYOUT_DIALOGREMIND = 72;

    private static final int LAYOUT_DIALOGREMOVEWATERMARK = 73;

    private static final int LAYOUT_DIALOGSAVESUCCESS = 74;

    private static final int LAYOUT_DIALOGUNLOCKSTYLE = 75;

    /**
     * Although it is named as a fragment layout, 76 lies in 51–100, so its case is in
     * createDialogBinding: (76 - 1) / 50 = 1.
     */
    private static final int LAYOUT_FRAGMENTAIART = 76;

    private static final int LAYOUT_FRAGMENTAIAVATAR = 77;

    private static final int LAYOUT_FRAGMENTAIFASHION = 78;

    private static final int LAYOUT_FRAGMENTAIFASHIONPICKPHOTO = 79;

    private static final int LAYOUT_FRAGMENTAITOOLS = 80;

    private static final int LAYOUT_FRAGMENTBANNERHOME = 81;

    private static final int LAYOUT_FRAGMENTBANNERHOMEUS = 82;

    private static final int LAYOUT_FRAGMENTINAIART = 83;

    private static final int LAYOUT_FRAGMENTINTERESTONBOARDING = 84;

    private static final int LAYOUT_FRAGMENTLANGUAGE = 85;

    private static final int LAYOUT_FRAGMENTONBOARDINGFULLSCREENSDK = 86;

    private static final int LAYOUT_FRAGMENTONBOARDINGNATIVEFULLSCREEN = 87;

    private static final int LAYOUT_FRAGMENTONBOARDING1 = 88;

    private static final int LAYOUT_FRAGMENTONBOARDING1SEGMENT1 = 89;

    private static final int LAYOUT_FRAGMENTONBOARDING1SEGMENT2 = 90;

    private static final int LAYOUT_FRAGMENTONBOARDING1SEGMENT3 = 91;

    private static final int LAYOUT_FRAGMENTONBOARDING1SEGMENT4 = 92;

    private static final int LAYOUT_FRAGMENTONBOARDING2 = 93;

    private static final int LAYOUT_FRAGMENTONBOARDING4 = 94;

    private static final int LAYOUT_FRAGMENTONBOARDINGDEFAULT = 95;

    private static final int LAYOUT_FRAGMENTONBOARDINGFEATURES = 96;

    private static final int LAYOUT_FRAGMENTONBOARDINGFEELIKE = 97;

    private static final int LAYOUT_FRAGMENTONBOARDINGSLIDE1 = 98;

    private static final int LAYOUT_FRAGMENTONBOARDINGSLIDENEW = 99;

    /**
     * Number 100 closes the second block: (100 - 1) / 50 = 1, so fragment_photo_premium_result is
     * the last case of createDialogBinding.
     */
    private static final int LAYOUT_FRAGMENTPHOTOPREMIUMRESULT = 100;

    /**
     * Number 101 opens the third block: (101 - 1) / 50 = 2, so fragment_photo_result is built by
     * createFragmentBinding even though its neighbour, number 100, is built by
     * createDialogBinding.
     */
    private static final int LAYOUT_FRAGMENTPHOTORESULT = 101;

    private static final int LAYOUT_FRAGMENTSETTING = 102;

    private static final int LAYOUT_FRAGMENTSTYLE = 103;

    private static final int LAYOUT_FRAGMENTTEXTTOIMAGE = 104;

    private static final int LAYOUT_FRAGMENTTEXTTOIMAGEIN = 105;

    private static final int LAYOUT_FRAGMENTUSSLIDEONBOARDING = 106;

    private static final int LAYOUT_FRAGMENTVIDEORESULT = 107;

    private static final int LAYOUT_FRAGMENTVIDEORESULTPREMIUM = 108;

    /**
     * Starts a run of in_dialog layouts inside the third block. For 109 and 110, (n - 1) / 50 = 2
     * routes both to createFragmentBinding, separate from the dialog layouts numbered 55 to 75.
     */
    private static final int LAYOUT_INDIALOGBOTTOMSHEETREGENERATE = 109;

    private static final int LAYOUT_INDIALOGOBJECTREMOVALRESULTEXIT = 110;

    private static final int LAYOUT_ITEMAIFASHIONSHIMMER = 111;

    private static final int LAYOUT_ITEMCATEGORYCREATEMORERESULT = 112;

    private static final int LAYOUT_ITEMCREATEMORESTYLERESULT = 113;

    private static final int LAYOUT_ITEMFASHION45 = 114;

    private static final int LAYOUT_ITEMFASHION916 = 115;

    private static final int LAYOUT_ITEMFASHIONBANNER = 116;

    private static final int LAYOUT_ITEMFASHIONCATEGORY = 117;

    private static final int LAYOUT_ITEMINSPIRATION = 118;

    private static final int LAYOUT_ITEMINSPIRATIONCATEGORY = 119;

    private static final int LAYOUT_ITEMLANGUAGE = 120;

    private static final int LAYOUT_ITEMLANGUAGEFIRSTOPEN = 121;

    private static final int LAYOUT_ITEMLANGUAGEFIRSTSDKNEW = 122;

    private static final int LAYOUT_ITEMLAYOUTUSSUB = 123;

    private static final int LAYOUT_ITEMLFONEWVALUEOLD = 124;

    private static final int LAYOUT_ITEMLFONEWVALUEV1 = 125;

    private static final int LAYOUT_ITEMMINITOOL = 126;

    private static final int LAYOUT_ITEMPACKCHRISTMAS = 127;

    private static final int LAYOUT_ITEMPACKSUBSPLASH = 128;

    private static final int LAYOUT_ITEMPHOTO = 129;

    private static final int LAYOUT_ITEMPHOTOADD = 130;

    private static final int LAYOUT_ITEMPHOTOSAVESUCCESS = 131;

    private static final int LAYOUT_ITEMPREMIUMFEATURE = 132;

    private static final int LAYOUT_ITEMPREVIEWAITOOL = 133;

    private static final int LAYOUT_ITEMRESULTPHOTOUS = 134;

    private static final int LAYOUT_ITEMSHIMMERTEXTCATEGORY = 135;

    private static final int LAYOUT_ITEMSTYLEAI = 136;

    private static final int LAYOUT_ITEMSTYLEAICOMING = 137;

    private static final int LAYOUT_ITEMSTYLERESULT = 138;

    private static final int LAYOUT_ITEMSTYLERESULTIN = 139;

    private static final int LAYOUT_ITEMUSMYSTERYBOX = 140;

    /**
     * Paired in layoutIds with item_video_template. Its case checks the item_video_template tag
     * and builds ItemDalroRenBinding, so a rename on one side has to be matched on the others.
     */
    private static final int LAYOUT_ITEMVIDEOTEMPLATE = 141;

    private static final int LAYOUT_LAYOUTBANNERCOUNTDOWN = 142;

    private static final int LAYOUT_LAYOUTBANNERFASHIONUS = 143;

    private static final int LAYOUT_LAYOUTBOTTOMSHEETCONVERT4 = 144;

    private static final int LAYOUT_LAYOUTCAMERAXRESULT = 145;

    private static final int LAYOUT_LAYOUTCREATEMORERESULT = 146;

    private static final int LAYOUT_LAYOUTDIALOGMYSTERYBOX = 147;

    private static final int LAYOUT_LAYOUTDIALOGPRIVACY = 148;

    private static final int LAYOUT_LAYOUTDIALOGSAVINGIMAGE = 149;

    /**
     * Last number of the third block: (150 - 1) / 50 = 2, so layout_dialog_terms is still built by
     * createFragmentBinding.
     */
    private static final int LAYOUT_LAYOUTDIALOGTERMS = 150;

    /**
     * Number 151 starts the fourth and last block: (151 - 1) / 50 = 3. createLayoutBinding
     * therefore covers only 151 to 168 and has room for numbers up to 200.
     */
    private static final int LAYOUT_LAYOUTENHANCEGENERATEDFAIL = 151;

    private static final int LAYOUT_LAYOUTFEATUREIAPV2 = 152;

    private static final int LAYOUT_LAYOUTLOADFAILEDSEGMENTOBJ = 153;

    private static final int LAYOUT_LAYOUTLOADINGGENERATING = 154;

    private static final int LAYOUT_LAYOUTNATIVESUCCESSFULLYSHIMMER = 155;

    private static final int LAYOUT_LAYOUTOBJECTREMOVALPREVIEWBOTTOMSHEET = 156;

    private static final int LAYOUT_LAYOUTPREVIEWSTYLEDIALOG = 157;

    private static final int LAYOUT_LAYOUTREMOVEOBJNOTDETECTOBJ = 158;

    private static final int LAYOUT_LAYOUTSPINNER = 159;

    private static final int LAYOUT_LAYOUTSPINNERITEM = 160;

    private static final int LAYOUT_LAYOUTSUBITEMV1 = 161;

    private static final int LAYOUT_LAYOUTTABVIDEOSOON = 162;

    private static final int LAYOUT_POPUPWINDOWRATIO = 163;

    private static final int LAYOUT_TEXTTOIMAGELOADINGSCREEN = 164;

    private static final int LAYOUT_USDIALOGOBJECTREMOVALRESULTEXIT = 165;

    private static final int LAYOUT_VIEWGENERATEERROR = 166;

    private static final int LAYOUT_VIEWUNLOADRESULTPREMIUMUS = 167;

    /**
     * Highest number in use. A new layout numbered 169 gives (169 - 1) / 50 = 3 and needs its case
     * in createLayoutBinding. Any number from 201 up gives group 4, which getDataBinder's switch
     * has no branch for, so such a layout would return null without an error.
     */
    private static final int LAYOUT_VIEWUNLOCKRESULT = 168;

    /**
     * Keys are the AppConstants values that callers pass as layoutId; values are the internal
     * numbers above. The constructor argument 168 is an initial capacity matching the number of
     * puts below, so filling the array needs no growth. If two AppConstants values were equal, the
     * later put would replace the earlier mapping, and the first layout could no longer be
     * reached.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(168);

    static {
        // Filled once when the class is initialised and only read afterwards. Each key used here
        // must also appear as a value in InnerLayoutIdLookup.sKeys, under the tag string that the
        // matching factory case checks, so that getLayoutId and getDataBinder agree about the
        // layout.
        layoutIds.put(AppConstants.activity_ai_art_preview_in, LAYOUT_ACTIVITYAIARTPREVIEWIN);
        layoutIds.put(AppConstants.activity_ai_avatar, LAYOUT_ACTIVITYAIAVATAR);
        layoutIds.put(AppConstants.activity_ai_fashion_preview, LAYOUT_ACTIVITYAIFASHIONPREVIEW);
        layoutIds.put(AppConstants.activity_ai_fashion_result, LAYOUT_ACTIVITYAIFASHIONRESULT);
        layoutIds.put(AppConstants.activity_ai_fashion_save_success, LAYOUT_ACTIVITYAIFASHIONSAVESUCCESS);
        layoutIds.put(AppConstants.activity_ai_premium_result, LAYOUT_ACTIVITYAIPREMIUMRESULT);
        layoutIds.put(AppConstants.activity_ai_result_new, LAYOUT_ACTIVITYAIRESULTNEW);
        layoutIds.put(AppConstants.activity_ai_result_new_in, LAYOUT_ACTIVITYAIRESULTNEWIN);
        layoutIds.put(AppConstants.activity_ai_selection, LAYOUT_ACTIVITYAISELECTION);
        layoutIds.put(AppConstants.activity_ai_selection_in, LAYOUT_ACTIVITYAISELECTIONIN);
        layoutIds.put(AppConstants.activity_camerax_take_photo, LAYOUT_ACTIVITYCAMERAXTAKEPHOTO);
        layoutIds.put(AppConstants.activity_consent_custom, LAYOUT_ACTIVITYCONSENTCUSTOM);
        layoutIds.put(AppConstants.activity_consent_tutorial, LAYOUT_ACTIVITYCONSENTTUTORIAL);
        layoutIds.put(AppConstants.activity_enhance_image_preview, LAYOUT_ACTIVITYENHANCEIMAGEPREVIEW);
        layoutIds.put(AppConstants.activity_enhance_intro, LAYOUT_ACTIVITYENHANCEINTRO);
        layoutIds.put(AppConstants.activity_faq, LAYOUT_ACTIVITYFAQ);
        layoutIds.put(AppConstants.activity_generate_loading, LAYOUT_ACTIVITYGENERATELOADING);
        layoutIds.put(AppConstants.activity_generate_loading_in, LAYOUT_ACTIVITYGENERATELOADINGIN);
        layoutIds.put(AppConstants.activity_generate_photo, LAYOUT_ACTIVITYGENERATEPHOTO);
        layoutIds.put(AppConstants.activity_generate_photo_in, LAYOUT_ACTIVITYGENERATEPHOTOIN);
        layoutIds.put(AppConstants.activity_home, LAYOUT_ACTIVITYHOME);
        layoutIds.put(AppConstants.activity_home_us, LAYOUT_ACTIVITYHOMEUS);
        layoutIds.put(AppConstants.activity_language_first_open_new, LAYOUT_ACTIVITYLANGUAGEFIRSTOPENNEW);
        layoutIds.put(AppConstants.activity_language_first_open_sdk_new, LAYOUT_ACTIVITYLANGUAGEFIRSTOPENSDKNEW);
        layoutIds.put(AppConstants.activity_loading_enhance, LAYOUT_ACTIVITYLOADINGENHANCE);
        layoutIds.put(AppConstants.activity_lock_screen, LAYOUT_ACTIVITYLOCKSCREEN);
        // activity_main maps to 27, whose case returns an ActivityMainBinding2. Callers that cast
        // the result for this layout must use that class.
        layoutIds.put(AppConstants.activity_main, LAYOUT_ACTIVITYMAIN);
        layoutIds.put(AppConstants.activity_onboarding_by_step, LAYOUT_ACTIVITYONBOARDINGBYSTEP);
        layoutIds.put(AppConstants.activity_onboarding_by_step_new, LAYOUT_ACTIVITYONBOARDINGBYSTEPNEW);
        layoutIds.put(AppConstants.activity_onboarding_new, LAYOUT_ACTIVITYONBOARDINGNEW);
        layoutIds.put(AppConstants.activity_onboarding_v2, LAYOUT_ACTIVITYONBOARDINGV2);
        // The key activity_synevan_intro is stored under number 32. Lookups go by the number, so
        // the name of the constant has no bearing on which factory builds the binding.
        layoutIds.put(AppConstants.activity_synevan_intro, LAYOUT_ACTIVITYOUTPAINTINGINTRO);
        layoutIds.put(AppConstants.activity_premium, LAYOUT_ACTIVITYPREMIUM);
        layoutIds.put(AppConstants.activity_remove_object, LAYOUT_ACTIVITYREMOVEOBJECT);
        layoutIds.put(AppConstants.activity_result_enhance, LAYOUT_ACTIVITYRESULTENHANCE);
        layoutIds.put(AppConstants.activity_result_video_unavailable_in, LAYOUT_ACTIVITYRESULTVIDEOUNAVAILABLEIN);
        layoutIds.put(AppConstants.activity_sample_dynamic_feature, LAYOUT_ACTIVITYSAMPLEDYNAMICFEATURE);
        // activity_save_success_synevan is stored under number 38, whose case builds
        // ActivitySaveSuccessSynevanBinding after checking the matching tag.
        layoutIds.put(AppConstants.activity_save_success_synevan, LAYOUT_ACTIVITYSAVESUCCESSOUTPAINTING);
        layoutIds.put(AppConstants.activity_save_success_text_to_image, LAYOUT_ACTIVITYSAVESUCCESSTEXTTOIMAGE);
        layoutIds.put(AppConstants.activity_save_successfully, LAYOUT_ACTIVITYSAVESUCCESSFULLY);
        layoutIds.put(AppConstants.activity_save_successfully_enhance, LAYOUT_ACTIVITYSAVESUCCESSFULLYENHANCE);
        layoutIds.put(AppConstants.activity_save_successfully_in, LAYOUT_ACTIVITYSAVESUCCESSFULLYIN);
        layoutIds.put(AppConstants.activity_splash, LAYOUT_ACTIVITYSPLASH);
        layoutIds.put(AppConstants.activity_text_to_image_downloading_india, LAYOUT_ACTIVITYTEXTTOIMAGEDOWNLOADINGINDIA);
        layoutIds.put(AppConstants.activity_us_onboarding, LAYOUT_ACTIVITYUSONBOARDING);
        layoutIds.put(AppConstants.activity_us_text_to_image_result, LAYOUT_ACTIVITYUSTEXTTOIMAGERESULT);
        // From here through adapter_photo_selection, the adapter layouts take numbers 47 to 50,
        // the tail of the first block, so createActivityBinding builds them too.
        layoutIds.put(AppConstants.adapter_fashion_category, LAYOUT_ADAPTERFASHIONCATEGORY);
        layoutIds.put(AppConstants.adapter_fashion_preview_style, LAYOUT_ADAPTERFASHIONPREVIEWSTYLE);
        layoutIds.put(AppConstants.adapter_object_detected, LAYOUT_ADAPTEROBJECTDETECTED);
        layoutIds.put(AppConstants.adapter_photo_selection, LAYOUT_ADAPTERPHOTOSELECTION);
        // bottom_sheet_premium_exit gets 51, the first number of the second block, and is the
        // first layout dispatched to createDialogBinding.
        layoutIds.put(AppConstants.bottom_sheet_premium_exit, LAYOUT_BOTTOMSHEETPREMIUMEXIT);
        layoutIds.put(AppConstants.bottom_sheet_share_text_to_image, LAYOUT_BOTTOMSHEETSHARETEXTTOIMAGE);
        layoutIds.put(AppConstants.custom_native_result, LAYOUT_CUSTOMNATIVERESULT);
        layoutIds.put(AppConstants.custom_native_shimmer_result, LAYOUT_CUSTOMNATIVESHIMMERRESULT);
        layoutIds.put(AppConstants.dialog_bottom_remove_ads_result, LAYOUT_DIALOGBOTTOMREMOVEADSRESULT);
        layoutIds.put(AppConstants.dialog_bottom_sheet_advanced_settings, LAYOUT_DIALOGBOTTOMSHEETADVANCEDSETTINGS);
        layoutIds.put(AppConstants.dialog_bottom_sheet_regenerate, LAYOUT_DIALOGBOTTOMSHEETREGENERATE);
        layoutIds.put(AppConstants.dialog_bottom_sheet_save, LAYOUT_DIALOGBOTTOMSHEETSAVE);
        layoutIds.put(AppConstants.dialog_bottom_sheet_unlock, LAYOUT_DIALOGBOTTOMSHEETUNLOCK);
        layoutIds.put(AppConstants.dialog_choose_style, LAYOUT_DIALOGCHOOSESTYLE);
        layoutIds.put(AppConstants.dialog_delete_item_text_to_image, LAYOUT_DIALOGDELETEITEMTEXTTOIMAGE);
        layoutIds.put(AppConstants.dialog_download_photo_us, LAYOUT_DIALOGDOWNLOADPHOTOUS);
        layoutIds.put(AppConstants.dialog_download_video_us, LAYOUT_DIALOGDOWNLOADVIDEOUS);
        layoutIds.put(AppConstants.dialog_enhance_exit_result, LAYOUT_DIALOGENHANCEEXITRESULT);
        layoutIds.put(AppConstants.dialog_in_inspiration_detail, LAYOUT_DIALOGININSPIRATIONDETAIL);
        layoutIds.put(AppConstants.dialog_inspiration_detail, LAYOUT_DIALOGINSPIRATIONDETAIL);
        layoutIds.put(AppConstants.dialog_lost_fashion_concept, LAYOUT_DIALOGLOSTFASHIONCONCEPT);
        layoutIds.put(AppConstants.dialog_popup_sub, LAYOUT_DIALOGPOPUPSUB);
        layoutIds.put(AppConstants.dialog_popup_sub_by_convert, LAYOUT_DIALOGPOPUPSUBBYCONVERT);
        layoutIds.put(AppConstants.dialog_premium_not_available, LAYOUT_DIALOGPREMIUMNOTAVAILABLE);
        layoutIds.put(AppConstants.dialog_purchase_fashion_concept, LAYOUT_DIALOGPURCHASEFASHIONCONCEPT);
        layoutIds.put(AppConstants.dialog_remind, LAYOUT_DIALOGREMIND);
        layoutIds.put(AppConstants.dialog_remove_watermark, LAYOUT_DIALOGREMOVEWATERMARK);
        layoutIds.put(AppConstants.dialog_save_success, LAYOUT_DIALOGSAVESUCCESS);
        layoutIds.put(AppConstants.dialog_unlock_style, LAYOUT_DIALOGUNLOCKSTYLE);
        // fragment_ai_art maps to 76. Its case, in createDialogBinding, builds
        // FragmentAlleDorBinding after checking the fragment_ai_art tag.
        layoutIds.put(AppConstants.fragment_ai_art, LAYOUT_FRAGMENTAIART);
        layoutIds.put(AppConstants.fragment_ai_avatar, LAYOUT_FRAGMENTAIAVATAR);
        layoutIds.put(AppConstants.fragment_ai_fashion, LAYOUT_FRAGMENTAIFASHION);
        layoutIds.put(AppConstants.fragment_ai_fashion_pick_photo, LAYOUT_FRAGMENTAIFASHIONPICKPHOTO);
        layoutIds.put(AppConstants.fragment_ai_tools, LAYOUT_FRAGMENTAITOOLS);
        layoutIds.put(AppConstants.fragment_banner_home, LAYOUT_FRAGMENTBANNERHOME);
        layoutIds.put(AppConstants.fragment_banner_home_us, LAYOUT_FRAGMENTBANNERHOMEUS);
        // fragment_in_ai_art maps to 83, which createDialogBinding builds as
        // FragmentInAlleDorBinding.
        layoutIds.put(AppConstants.fragment_in_ai_art, LAYOUT_FRAGMENTINAIART);
        layoutIds.put(AppConstants.fragment_interest_onboarding, LAYOUT_FRAGMENTINTERESTONBOARDING);
        // fragment_language maps to 85, whose case returns a FragmentLanguageBinding2.
        layoutIds.put(AppConstants.fragment_language, LAYOUT_FRAGMENTLANGUAGE);
        layoutIds.put(AppConstants.fragment_on_boarding_fullscreen_sdk, LAYOUT_FRAGMENTONBOARDINGFULLSCREENSDK);
        layoutIds.put(AppConstants.fragment_on_boarding_native_full_screen, LAYOUT_FRAGMENTONBOARDINGNATIVEFULLSCREEN);
        layoutIds.put(AppConstants.fragment_onboarding_1, LAYOUT_FRAGMENTONBOARDING1);
        layoutIds.put(AppConstants.fragment_onboarding_1_segment_1, LAYOUT_FRAGMENTONBOARDING1SEGMENT1);
        layoutIds.put(AppConstants.fragment_onboarding_1_segment_2, LAYOUT_FRAGMENTONBOARDING1SEGMENT2);
        layoutIds.put(AppConstants.fragment_onboarding_1_segment_3, LAYOUT_FRAGMENTONBOARDING1SEGMENT3);
        layoutIds.put(AppConstants.fragment_onboarding_1_segment_4, LAYOUT_FRAGMENTONBOARDING1SEGMENT4);
        layoutIds.put(AppConstants.fragment_onboarding_2, LAYOUT_FRAGMENTONBOARDING2);
        layoutIds.put(AppConstants.fragment_onboarding_4, LAYOUT_FRAGMENTONBOARDING4);
        layoutIds.put(AppConstants.fragment_onboarding_default, LAYOUT_FRAGMENTONBOARDINGDEFAULT);
        layoutIds.put(AppConstants.fragment_onboarding_features, LAYOUT_FRAGMENTONBOARDINGFEATURES);
        layoutIds.put(AppConstants.fragment_onboarding_feelike, LAYOUT_FRAGMENTONBOARDINGFEELIKE);
        layoutIds.put(AppConstants.fragment_onboarding_slide1, LAYOUT_FRAGMENTONBOARDINGSLIDE1);
        layoutIds.put(AppConstants.fragment_onboarding_slide_new, LAYOUT_FRAGMENTONBOARDINGSLIDENEW);
        layoutIds.put(AppConstants.fragment_photo_premium_result, LAYOUT_FRAGMENTPHOTOPREMIUMRESULT);
        // fragment_photo_result is number 101 and the first layout dispatched to
        // createFragmentBinding; the fragment layouts before it are built by createDialogBinding.
        layoutIds.put(AppConstants.fragment_photo_result, LAYOUT_FRAGMENTPHOTORESULT);
        layoutIds.put(AppConstants.fragment_setting, LAYOUT_FRAGMENTSETTING);
        layoutIds.put(AppConstants.fragment_style, LAYOUT_FRAGMENTSTYLE);
        layoutIds.put(AppConstants.fragment_text_to_image, LAYOUT_FRAGMENTTEXTTOIMAGE);
        layoutIds.put(AppConstants.fragment_text_to_image_in, LAYOUT_FRAGMENTTEXTTOIMAGEIN);
        layoutIds.put(AppConstants.fragment_us_slide_onboarding, LAYOUT_FRAGMENTUSSLIDEONBOARDING);
        layoutIds.put(AppConstants.fragment_video_result, LAYOUT_FRAGMENTVIDEORESULT);
        layoutIds.put(AppConstants.fragment_video_result_premium, LAYOUT_FRAGMENTVIDEORESULTPREMIUM);
        layoutIds.put(AppConstants.in_dialog_bottom_sheet_regenerate, LAYOUT_INDIALOGBOTTOMSHEETREGENERATE);
        layoutIds.put(AppConstants.in_dialog_object_removal_result_exit, LAYOUT_INDIALOGOBJECTREMOVALRESULTEXIT);
        layoutIds.put(AppConstants.item_ai_fashion_shimmer, LAYOUT_ITEMAIFASHIONSHIMMER);
        layoutIds.put(AppConstants.item_category_create_more_result, LAYOUT_ITEMCATEGORYCREATEMORERESULT);
        layoutIds.put(AppConstants.item_create_more_style_result, LAYOUT_ITEMCREATEMORESTYLERESULT);
        layoutIds.put(AppConstants.item_fashion_4_5, LAYOUT_ITEMFASHION45);
        layoutIds.put(AppConstants.item_fashion_9_16, LAYOUT_ITEMFASHION916);
        layoutIds.put(AppConstants.item_fashion_banner, LAYOUT_ITEMFASHIONBANNER);
        layoutIds.put(AppConstants.item_fashion_category, LAYOUT_ITEMFASHIONCATEGORY);
        layoutIds.put(AppConstants.item_inspiration, LAYOUT_ITEMINSPIRATION);
        layoutIds.put(AppConstants.item_inspiration_category, LAYOUT_ITEMINSPIRATIONCATEGORY);
        layoutIds.put(AppConstants.item_language, LAYOUT_ITEMLANGUAGE);
        layoutIds.put(AppConstants.item_language_first_open, LAYOUT_ITEMLANGUAGEFIRSTOPEN);
        layoutIds.put(AppConstants.item_language_first_sdk_new, LAYOUT_ITEMLANGUAGEFIRSTSDKNEW);
        layoutIds.put(AppConstants.item_layout_us_sub, LAYOUT_ITEMLAYOUTUSSUB);
        layoutIds.put(AppConstants.item_lfo_new_value_old, LAYOUT_ITEMLFONEWVALUEOLD);
        layoutIds.put(AppConstants.item_lfo_new_value_v1, LAYOUT_ITEMLFONEWVALUEV1);
        layoutIds.put(AppConstants.item_mini_tool, LAYOUT_ITEMMINITOOL);
        layoutIds.put(AppConstants.item_pack_christmas, LAYOUT_ITEMPACKCHRISTMAS);
        layoutIds.put(AppConstants.item_pack_sub_splash, LAYOUT_ITEMPACKSUBSPLASH);
        layoutIds.put(AppConstants.item_photo, LAYOUT_ITEMPHOTO);
        layoutIds.put(AppConstants.item_photo_add, LAYOUT_ITEMPHOTOADD);
        layoutIds.put(AppConstants.item_photo_save_success, LAYOUT_ITEMPHOTOSAVESUCCESS);
        layoutIds.put(AppConstants.item_premium_feature, LAYOUT_ITEMPREMIUMFEATURE);
        layoutIds.put(AppConstants.item_preview_ai_tool, LAYOUT_ITEMPREVIEWAITOOL);
        layoutIds.put(AppConstants.item_result_photo_us, LAYOUT_ITEMRESULTPHOTOUS);
        layoutIds.put(AppConstants.item_shimmer_text_category, LAYOUT_ITEMSHIMMERTEXTCATEGORY);
        layoutIds.put(AppConstants.item_style_ai, LAYOUT_ITEMSTYLEAI);
        layoutIds.put(AppConstants.item_style_ai_coming, LAYOUT_ITEMSTYLEAICOMING);
        layoutIds.put(AppConstants.item_style_result, LAYOUT_ITEMSTYLERESULT);
        layoutIds.put(AppConstants.item_style_result_in, LAYOUT_ITEMSTYLERESULTIN);
        layoutIds.put(AppConstants.item_us_mystery_box, LAYOUT_ITEMUSMYSTERYBOX);
        // item_video_template maps to 141, whose case builds ItemDalroRenBinding.
        layoutIds.put(AppConstants.item_video_template, LAYOUT_ITEMVIDEOTEMPLATE);
        layoutIds.put(AppConstants.layout_banner_countdown, LAYOUT_LAYOUTBANNERCOUNTDOWN);
        layoutIds.put(AppConstants.layout_banner_fashion_us, LAYOUT_LAYOUTBANNERFASHIONUS);
        layoutIds.put(AppConstants.layout_bottom_sheet_convert4, LAYOUT_LAYOUTBOTTOMSHEETCONVERT4);
        layoutIds.put(AppConstants.layout_camerax_result, LAYOUT_LAYOUTCAMERAXRESULT);
        layoutIds.put(AppConstants.layout_create_more_result, LAYOUT_LAYOUTCREATEMORERESULT);
        layoutIds.put(AppConstants.layout_dialog_mystery_box, LAYOUT_LAYOUTDIALOGMYSTERYBOX);
        layoutIds.put(AppConstants.layout_dialog_privacy, LAYOUT_LAYOUTDIALOGPRIVACY);
        layoutIds.put(AppConstants.layout_dialog_saving_image, LAYOUT_LAYOUTDIALOGSAVINGIMAGE);
        layoutIds.put(AppConstants.layout_dialog_terms, LAYOUT_LAYOUTDIALOGTERMS);
        // layout_enhance_generated_fail is number 151, the first layout handled by
        // createLayoutBinding.
        layoutIds.put(AppConstants.layout_enhance_generated_fail, LAYOUT_LAYOUTENHANCEGENERATEDFAIL);
        layoutIds.put(AppConstants.layout_feature_iap_v2, LAYOUT_LAYOUTFEATUREIAPV2);
        layoutIds.put(AppConstants.layout_load_failed_segment_obj, LAYOUT_LAYOUTLOADFAILEDSEGMENTOBJ);
        layoutIds.put(AppConstants.layout_loading_generating, LAYOUT_LAYOUTLOADINGGENERATING);
        layoutIds.put(AppConstants.layout_native_successfully_shimmer, LAYOUT_LAYOUTNATIVESUCCESSFULLYSHIMMER);
        layoutIds.put(AppConstants.layout_object_removal_preview_bottom_sheet, LAYOUT_LAYOUTOBJECTREMOVALPREVIEWBOTTOMSHEET);
        layoutIds.put(AppConstants.layout_preview_style_dialog, LAYOUT_LAYOUTPREVIEWSTYLEDIALOG);
        layoutIds.put(AppConstants.layout_remove_obj_not_detect_obj, LAYOUT_LAYOUTREMOVEOBJNOTDETECTOBJ);
        layoutIds.put(AppConstants.layout_spinner, LAYOUT_LAYOUTSPINNER);
        layoutIds.put(AppConstants.layout_spinner_item, LAYOUT_LAYOUTSPINNERITEM);
        layoutIds.put(AppConstants.layout_sub_item_v1, LAYOUT_LAYOUTSUBITEMV1);
        layoutIds.put(AppConstants.layout_tab_video_soon, LAYOUT_LAYOUTTABVIDEOSOON);
        layoutIds.put(AppConstants.popup_window_ratio, LAYOUT_POPUPWINDOWRATIO);
        layoutIds.put(AppConstants.text_to_image_loading_screen, LAYOUT_TEXTTOIMAGELOADINGSCREEN);
        layoutIds.put(AppConstants.us_dialog_object_removal_result_exit, LAYOUT_USDIALOGOBJECTREMOVALRESULTEXIT);
        layoutIds.put(AppConstants.view_generate_error, LAYOUT_VIEWGENERATEERROR);
        layoutIds.put(AppConstants.view_unload_result_premium_us, LAYOUT_VIEWUNLOADRESULTPREMIUMUS);
        // Last of the 168 puts. Every LAYOUT_ constant needs exactly one put here. A constant left
        // out can never be returned by layoutIds.get, so no call can reach its factory case.
        layoutIds.put(AppConstants.view_unlock_result, LAYOUT_VIEWUNLOCKRESULT);
    }

    /**
     * Builds bindings for internal numbers 1 to 50, whatever their layout prefix: the activity
     * layouts plus the four adapter layouts at 47–50. Each case compares the view's tag with the
     * exact string for its layout, throws IllegalArgumentException on a mismatch, and otherwise
     * wraps the view in that layout's binding class. getDataBinder has already confirmed that the
     * tag is non-null and that the number lies in this block.
     */
    private final ViewDataBinding createActivityBinding(DataBindingComponent component, View view, int internalId, Object tag) {
        switch(internalId) {
            // The case labels must cover each number from 1 to 50 exactly once, because
            // getDataBinder sends that whole block to this method and a missing label would make
            // the layout return null.
            case LAYOUT_ACTIVITYAIARTPREVIEWIN: {
                // The literal is the receiver of equals, so a tag of another type, such as an
                // Integer, is rejected as unequal instead of causing a ClassCastException. The
                // same holds for every case in the four factories.
                if(!"layout/activity_ai_art_preview_in_0".equals(tag)) {
                    // The message includes the received tag. For example, a view tagged
                    // layout/activity_ai_avatar_0 passed with the activity_ai_art_preview_in ID
                    // shows the wrong layout name directly in the exception text.
                    throw new IllegalArgumentException("The tag for activity_ai_art_preview_in is invalid. Received: " + tag);
                }
                // For the activity_ai_art_preview_in tag this returns an
                // ActivityAlleDorPreviewInBinding. Callers that cast the returned ViewDataBinding
                // for this layout must use that class.
                return new ActivityAlleDorPreviewInBinding(component, view);
            }
            case LAYOUT_ACTIVITYAIAVATAR: {
                if(!"layout/activity_ai_avatar_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_ai_avatar is invalid. Received: " + tag);
                }
                return new ActivityAiAvatarBinding(component, view);
            }
            case LAYOUT_ACTIVITYAIFASHIONPREVIEW: {
                if(!"layout/activity_ai_fashion_preview_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_ai_fashion_preview is invalid. Received: " + tag);
                }
                return new ActivityAiFashionPreviewBinding(component, view);
            }
            case LAYOUT_ACTIVITYAIFASHIONRESULT: {
                if(!"layout/activity_ai_fashion_result_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_ai_fashion_result is invalid. Received: " + tag);
                }
                return new ActivityAiFashionResultBinding(component, view);
            }
            case LAYOUT_ACTIVITYAIFASHIONSAVESUCCESS: {
                if(!"layout/activity_ai_fashion_save_success_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_ai_fashion_save_success is invalid. Received: " + tag);
                }
                return new ActivityAiFashionSaveSuccessBinding(component, view);
            }
            case LAYOUT_ACTIVITYAIPREMIUMRESULT: {
                if(!"layout/activity_ai_premium_result_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_ai_premium_result is invalid. Received: " + tag);
                }
                return new ActivityAiPremiumResultBinding(component, view);
            }
            case LAYOUT_ACTIVITYAIRESULTNEW: {
                if(!"layout/activity_ai_result_new_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_ai_result_new is invalid. Received: " + tag);
                }
                return new ActivityAiResultNewBinding(component, view);
            }
            case LAYOUT_ACTIVITYAIRESULTNEWIN: {
                if(!"layout/activity_ai_result_new_in_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_ai_result_new_in is invalid. Received: " + tag);
                }
                return new ActivityAiResultNewInBinding(component, view);
            }
            case LAYOUT_ACTIVITYAISELECTION: {
                if(!"layout/activity_ai_selection_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_ai_selection is invalid. Received: " + tag);
                }
                return new ActivityAiSelectionBinding(component, view);
            }
            case LAYOUT_ACTIVITYAISELECTIONIN: {
                if(!"layout/activity_ai_selection_in_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_ai_selection_in is invalid. Received: " + tag);
                }
                return new ActivityAiSelectionInBinding(component, view);
            }
            case LAYOUT_ACTIVITYCAMERAXTAKEPHOTO: {
                if(!"layout/activity_camerax_take_photo_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_camerax_take_photo is invalid. Received: " + tag);
                }
                return new ActivityCameraxTakePhotoBinding(component, view);
            }
            case LAYOUT_ACTIVITYCONSENTCUSTOM: {
                if(!"layout/activity_consent_custom_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_consent_custom is invalid. Received: " + tag);
                }
                return new ActivityConsentCustomBinding(component, view);
            }
            case LAYOUT_ACTIVITYCONSENTTUTORIAL: {
                if(!"layout/activity_consent_tutorial_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_consent_tutorial is invalid. Received: " + tag);
                }
                return new ActivityConsentTutorialBinding(component, view);
            }
            case LAYOUT_ACTIVITYENHANCEIMAGEPREVIEW: {
                if(!"layout/activity_enhance_image_preview_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_enhance_image_preview is invalid. Received: " + tag);
                }
                return new ActivityEnhanceImagePreviewBinding(component, view);
            }
            case LAYOUT_ACTIVITYENHANCEINTRO: {
                if(!"layout/activity_enhance_intro_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_enhance_intro is invalid. Received: " + tag);
                }
                return new ActivityEnhanceIntroBinding(component, view);
            }
            case LAYOUT_ACTIVITYFAQ: {
                if(!"layout/activity_faq_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_faq is invalid. Received: " + tag);
                }
                return new ActivityFaqBinding(component, view);
            }
            case LAYOUT_ACTIVITYGENERATELOADING: {
                if(!"layout/activity_generate_loading_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_generate_loading is invalid. Received: " + tag);
                }
                return new ActivityGenerateLoadingBinding(component, view);
            }
            case LAYOUT_ACTIVITYGENERATELOADINGIN: {
                if(!"layout/activity_generate_loading_in_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_generate_loading_in is invalid. Received: " + tag);
                }
                return new ActivityGenerateLoadingInBinding(component, view);
            }
            case LAYOUT_ACTIVITYGENERATEPHOTO: {
                if(!"layout/activity_generate_photo_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_generate_photo is invalid. Received: " + tag);
                }
                return new ActivityGeneratePhotoBinding(component, view);
            }
            case LAYOUT_ACTIVITYGENERATEPHOTOIN: {
                if(!"layout/activity_generate_photo_in_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_generate_photo_in is invalid. Received: " + tag);
                }
                return new ActivityGeneratePhotoInBinding(component, view);
            }
            case LAYOUT_ACTIVITYHOME: {
                if(!"layout/activity_home_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
                }
                // Example target of the first block: activity_home is number 21, and (21 - 1) / 50
                // = 0 leads here, to ActivityHomeBinding.
                return new ActivityHomeBinding(component, view);
            }
            case LAYOUT_ACTIVITYHOMEUS: {
                if(!"layout/activity_home_us_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_home_us is invalid. Received: " + tag);
                }
                return new ActivityHomeUsBinding(component, view);
            }
            case LAYOUT_ACTIVITYLANGUAGEFIRSTOPENNEW: {
                if(!"layout/activity_language_first_open_new_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_language_first_open_new is invalid. Received: " + tag);
                }
                return new ActivityLanguageFirstOpenNewBinding(component, view);
            }
            case LAYOUT_ACTIVITYLANGUAGEFIRSTOPENSDKNEW: {
                if(!"layout/activity_language_first_open_sdk_new_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_language_first_open_sdk_new is invalid. Received: " + tag);
                }
                return new ActivityLanguageFirstOpenSdkNewBinding(component, view);
            }
            case LAYOUT_ACTIVITYLOADINGENHANCE: {
                if(!"layout/activity_loading_enhance_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_loading_enhance is invalid. Received: " + tag);
                }
                return new ActivityLoadingEnhanceBinding(component, view);
            }
            case LAYOUT_ACTIVITYLOCKSCREEN: {
                if(!"layout/activity_lock_screen_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_lock_screen is invalid. Received: " + tag);
                }
                return new ActivityLockScreenBinding(component, view);
            }
            case LAYOUT_ACTIVITYMAIN: {
                if(!"layout/activity_main_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                // activity_main is built as ActivityMainBinding2, not under a name derived
                // directly from the layout.
                return new ActivityMainBinding2(component, view);
            }
            case LAYOUT_ACTIVITYONBOARDINGBYSTEP: {
                if(!"layout/activity_onboarding_by_step_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_onboarding_by_step is invalid. Received: " + tag);
                }
                return new ActivityOnboardingByStepBinding(component, view);
            }
            case LAYOUT_ACTIVITYONBOARDINGBYSTEPNEW: {
                if(!"layout/activity_onboarding_by_step_new_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_onboarding_by_step_new is invalid. Received: " + tag);
                }
                return new ActivityOnboardingByStepNewBinding(component, view);
            }
            case LAYOUT_ACTIVITYONBOARDINGNEW: {
                if(!"layout/activity_onboarding_new_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_onboarding_new is invalid. Received: " + tag);
                }
                return new ActivityOnboardingNewBinding(component, view);
            }
            case LAYOUT_ACTIVITYONBOARDINGV2: {
                if(!"layout/activity_onboarding_v2_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_onboarding_v2 is invalid. Received: " + tag);
                }
                return new ActivityOnboardingV2Binding(component, view);
            }
            // Number 32's case accepts only the activity_synevan_intro tag, matching the key
            // stored for 32 in layoutIds.
            case LAYOUT_ACTIVITYOUTPAINTINGINTRO: {
                if(!"layout/activity_synevan_intro_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_synevan_intro is invalid. Received: " + tag);
                }
                // Builds ActivitySynevanIntroBinding for number 32.
                return new ActivitySynevanIntroBinding(component, view);
            }
            case LAYOUT_ACTIVITYPREMIUM: {
                if(!"layout/activity_premium_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_premium is invalid. Received: " + tag);
                }
                return new ActivityPremiumBinding(component, view);
            }
            case LAYOUT_ACTIVITYREMOVEOBJECT: {
                if(!"layout/activity_remove_object_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_remove_object is invalid. Received: " + tag);
                }
                return new ActivityRemoveObjectBinding(component, view);
            }
            case LAYOUT_ACTIVITYRESULTENHANCE: {
                if(!"layout/activity_result_enhance_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_result_enhance is invalid. Received: " + tag);
                }
                return new ActivityResultEnhanceBinding(component, view);
            }
            case LAYOUT_ACTIVITYRESULTVIDEOUNAVAILABLEIN: {
                if(!"layout/activity_result_video_unavailable_in_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_result_video_unavailable_in is invalid. Received: " + tag);
                }
                return new ActivityResultVideoUnavailableInBinding(component, view);
            }
            case LAYOUT_ACTIVITYSAMPLEDYNAMICFEATURE: {
                if(!"layout/activity_sample_dynamic_feature_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_sample_dynamic_feature is invalid. Received: " + tag);
                }
                return new ActivitySampleDynamicFeatureBinding(component, view);
            }
            case LAYOUT_ACTIVITYSAVESUCCESSOUTPAINTING: {
                if(!"layout/activity_save_success_synevan_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_save_success_synevan is invalid. Received: " + tag);
                }
                // Builds ActivitySaveSuccessSynevanBinding for number 38, paired with the
                // activity_save_success_synevan key in layoutIds.
                return new ActivitySaveSuccessSynevanBinding(component, view);
            }
            case LAYOUT_ACTIVITYSAVESUCCESSTEXTTOIMAGE: {
                if(!"layout/activity_save_success_text_to_image_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_save_success_text_to_image is invalid. Received: " + tag);
                }
                return new ActivitySaveSuccessTextToImageBinding(component, view);
            }
            case LAYOUT_ACTIVITYSAVESUCCESSFULLY: {
                if(!"layout/activity_save_successfully_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_save_successfully is invalid. Received: " + tag);
                }
                return new ActivitySaveSuccessfullyBinding(component, view);
            }
            case LAYOUT_ACTIVITYSAVESUCCESSFULLYENHANCE: {
                if(!"layout/activity_save_successfully_enhance_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_save_successfully_enhance is invalid. Received: " + tag);
                }
                return new ActivitySaveSuccessfullyEnhanceBinding(component, view);
            }
            case LAYOUT_ACTIVITYSAVESUCCESSFULLYIN: {
                if(!"layout/activity_save_successfully_in_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_save_successfully_in is invalid. Received: " + tag);
                }
                return new ActivitySaveSuccessfullyInBinding(component, view);
            }
            case LAYOUT_ACTIVITYSPLASH: {
                if(!"layout/activity_splash_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                }
                return new ActivitySplashBinding(component, view);
            }
            case LAYOUT_ACTIVITYTEXTTOIMAGEDOWNLOADINGINDIA: {
                if(!"layout/activity_text_to_image_downloading_india_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_text_to_image_downloading_india is invalid. Received: " + tag);
                }
                return new ActivityTextToImageDownloadingIndiaBinding(component, view);
            }
            case LAYOUT_ACTIVITYUSONBOARDING: {
                if(!"layout/activity_us_onboarding_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_us_onboarding is invalid. Received: " + tag);
                }
                return new ActivityUsOnboardingBinding(component, view);
            }
            case LAYOUT_ACTIVITYUSTEXTTOIMAGERESULT: {
                if(!"layout/activity_us_text_to_image_result_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_us_text_to_image_result is invalid. Received: " + tag);
                }
                return new ActivityUsTextToImageResultBinding(component, view);
            }
            // Numbers 47 to 50 are adapter layouts. They fall in the first block, so they are
            // built here.
            case LAYOUT_ADAPTERFASHIONCATEGORY: {
                if(!"layout/adapter_fashion_category_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for adapter_fashion_category is invalid. Received: " + tag);
                }
                return new AdapterFashionCategoryBinding(component, view);
            }
            case LAYOUT_ADAPTERFASHIONPREVIEWSTYLE: {
                if(!"layout/adapter_fashion_preview_style_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for adapter_fashion_preview_style is invalid. Received: " + tag);
                }
                return new AdapterFashionPreviewStyleBinding(component, view);
            }
            case LAYOUT_ADAPTEROBJECTDETECTED: {
                if(!"layout/adapter_object_detected_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for adapter_object_detected is invalid. Received: " + tag);
                }
                return new AdapterObjectDetectedBinding(component, view);
            }
            case LAYOUT_ADAPTERPHOTOSELECTION: {
                if(!"layout/adapter_photo_selection_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for adapter_photo_selection is invalid. Received: " + tag);
                }
                // Number 50, the last case of this method; number 51 belongs to
                // createDialogBinding.
                return new AdapterPhotoSelectionBinding(component, view);
            }
        }
        // Reached only for a number without a case above. getDataBinder's block arithmetic sends
        // this method only 1 to 50, and each of those has a case, so the current tables never lead
        // here.
        return null;
    }

    /**
     * Builds bindings for internal numbers 51 to 100: the bottom_sheet and custom_native layouts,
     * the dialog layouts, and the first run of fragment layouts up to
     * fragment_photo_premium_result. The tag checks and exceptions follow the same pattern as in
     * createActivityBinding, and getDataBinder has already rejected a null tag.
     */
    private final ViewDataBinding createDialogBinding(DataBindingComponent component, View view, int internalId, Object tag) {
        switch(internalId) {
            // Number 51 opens this method's block: (51 - 1) / 50 = 1.
            case LAYOUT_BOTTOMSHEETPREMIUMEXIT: {
                if(!"layout/bottom_sheet_premium_exit_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for bottom_sheet_premium_exit is invalid. Received: " + tag);
                }
                return new BottomSheetPremiumExitBinding(component, view);
            }
            case LAYOUT_BOTTOMSHEETSHARETEXTTOIMAGE: {
                if(!"layout/bottom_sheet_share_text_to_image_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for bottom_sheet_share_text_to_image is invalid. Received: " + tag);
                }
                return new BottomSheetShareTextToImageBinding(component, view);
            }
            case LAYOUT_CUSTOMNATIVERESULT: {
                if(!"layout/custom_native_result_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for custom_native_result is invalid. Received: " + tag);
                }
                return new CustomNativeResultBinding(component, view);
            }
            case LAYOUT_CUSTOMNATIVESHIMMERRESULT: {
                if(!"layout/custom_native_shimmer_result_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for custom_native_shimmer_result is invalid. Received: " + tag);
                }
                return new CustomNativeShimmerResultBinding(component, view);
            }
            case LAYOUT_DIALOGBOTTOMREMOVEADSRESULT: {
                if(!"layout/dialog_bottom_remove_ads_result_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dialog_bottom_remove_ads_result is invalid. Received: " + tag);
                }
                return new DialogBottomRemoveAdsResultBinding(component, view);
            }
            case LAYOUT_DIALOGBOTTOMSHEETADVANCEDSETTINGS: {
                if(!"layout/dialog_bottom_sheet_advanced_settings_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dialog_bottom_sheet_advanced_settings is invalid. Received: " + tag);
                }
                return new DialogBottomSheetAdvancedSettingsBinding(component, view);
            }
            case LAYOUT_DIALOGBOTTOMSHEETREGENERATE: {
                if(!"layout/dialog_bottom_sheet_regenerate_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dialog_bottom_sheet_regenerate is invalid. Received: " + tag);
                }
                return new DialogBottomSheetRegenerateBinding(component, view);
            }
            case LAYOUT_DIALOGBOTTOMSHEETSAVE: {
                if(!"layout/dialog_bottom_sheet_save_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dialog_bottom_sheet_save is invalid. Received: " + tag);
                }
                return new DialogBottomSheetSaveBinding(component, view);
            }
            case LAYOUT_DIALOGBOTTOMSHEETUNLOCK: {
                if(!"layout/dialog_bottom_sheet_unlock_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dialog_bottom_sheet_unlock is invalid. Received: " + tag);
                }
                return new DialogBottomSheetUnlockBinding(component, view);
            }
            case LAYOUT_DIALOGCHOOSESTYLE: {
                if(!"layout/dialog_choose_style_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dialog_choose_style is invalid. Received: " + tag);
                }
                return new DialogChooseStyleBinding(component, view);
            }
            case LAYOUT_DIALOGDELETEITEMTEXTTOIMAGE: {
                if(!"layout/dialog_delete_item_text_to_image_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dialog_delete_item_text_to_image is invalid. Received: " + tag);
                }
                return new DialogDeleteItemTextToImageBinding(component, view);
            }
            case LAYOUT_DIALOGDOWNLOADPHOTOUS: {
                if(!"layout/dialog_download_photo_us_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dialog_download_photo_us is invalid. Received: " + tag);
                }
                return new DialogDownloadPhotoUsBinding(component, view);
            }
            case LAYOUT_DIALOGDOWNLOADVIDEOUS: {
                if(!"layout/dialog_download_video_us_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dialog_download_video_us is invalid. Received: " + tag);
                }
                return new DialogDownloadVideoUsBinding(component, view);
            }
            case LAYOUT_DIALOGENHANCEEXITRESULT: {
                if(!"layout/dialog_enhance_exit_result_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dialog_enhance_exit_result is invalid. Received: " + tag);
                }
                return new DialogEnhanceExitResultBinding(component, view);
            }
            case LAYOUT_DIALOGININSPIRATIONDETAIL: {
                if(!"layout/dialog_in_inspiration_detail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dialog_in_inspiration_detail is invalid. Received: " + tag);
                }
                return new DialogInInspirationDetailBinding(component, view);
            }
            case LAYOUT_DIALOGINSPIRATIONDETAIL: {
                if(!"layout/dialog_inspiration_detail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dialog_inspiration_detail is invalid. Received: " + tag);
                }
                return new DialogInspirationDetailBinding(component, view);
            }
            case LAYOUT_DIALOGLOSTFASHIONCONCEPT: {
                if(!"layout/dialog_lost_fashion_concept_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dialog_lost_fashion_concept is invalid. Received: " + tag);
                }
                return new DialogLostFashionConceptBinding(component, view);
            }
            case LAYOUT_DIALOGPOPUPSUB: {
                if(!"layout/dialog_popup_sub_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dialog_popup_sub is invalid. Received: " + tag);
                }
                return new DialogPopupSubBinding(component, view);
            }
            case LAYOUT_DIALOGPOPUPSUBBYCONVERT: {
                if(!"layout/dialog_popup_sub_by_convert_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dialog_popup_sub_by_convert is invalid. Received: " + tag);
                }
                return new DialogPopupSubByConvertBinding(component, view);
            }
            case LAYOUT_DIALOGPREMIUMNOTAVAILABLE: {
                if(!"layout/dialog_premium_not_available_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dialog_premium_not_available is invalid. Received: " + tag);
                }
                return new DialogPremiumNotAvailableBinding(component, view);
            }
            case LAYOUT_DIALOGPURCHASEFASHIONCONCEPT: {
                if(!"layout/dialog_purchase_fashion_concept_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dialog_purchase_fashion_concept is invalid. Received: " + tag);
                }
                return new DialogPurchaseFashionConceptBinding(component, view);
            }
            // Example target of the second block: dialog_remind is number 72, and (72 - 1) / 50 =
            // 1 routes it here.
            case LAYOUT_DIALOGREMIND: {
                if(!"layout/dialog_remind_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dialog_remind is invalid. Received: " + tag);
                }
                return new DialogRemindBinding(component, view);
            }
            case LAYOUT_DIALOGREMOVEWATERMARK: {
                if(!"layout/dialog_remove_watermark_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dialog_remove_watermark is invalid. Received: " + tag);
                }
                return new DialogRemoveWatermarkBinding(component, view);
            }
            case LAYOUT_DIALOGSAVESUCCESS: {
                if(!"layout/dialog_save_success_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dialog_save_success is invalid. Received: " + tag);
                }
                return new DialogSaveSuccessBinding(component, view);
            }
            case LAYOUT_DIALOGUNLOCKSTYLE: {
                if(!"layout/dialog_unlock_style_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dialog_unlock_style is invalid. Received: " + tag);
                }
                return new DialogUnlockStyleBinding(component, view);
            }
            // fragment_ai_art (76) is handled here, not in createFragmentBinding, because its
            // number lies in 51–100.
            case LAYOUT_FRAGMENTAIART: {
                if(!"layout/fragment_ai_art_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_ai_art is invalid. Received: " + tag);
                }
                // Returns FragmentAlleDorBinding for the fragment_ai_art tag.
                return new FragmentAlleDorBinding(component, view);
            }
            case LAYOUT_FRAGMENTAIAVATAR: {
                if(!"layout/fragment_ai_avatar_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_ai_avatar is invalid. Received: " + tag);
                }
                return new FragmentAiAvatarBinding(component, view);
            }
            case LAYOUT_FRAGMENTAIFASHION: {
                if(!"layout/fragment_ai_fashion_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_ai_fashion is invalid. Received: " + tag);
                }
                return new FragmentAiFashionBinding(component, view);
            }
            case LAYOUT_FRAGMENTAIFASHIONPICKPHOTO: {
                if(!"layout/fragment_ai_fashion_pick_photo_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_ai_fashion_pick_photo is invalid. Received: " + tag);
                }
                return new FragmentAiFashionPickPhotoBinding(component, view);
            }
            case LAYOUT_FRAGMENTAITOOLS: {
                if(!"layout/fragment_ai_tools_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_ai_tools is invalid. Received: " + tag);
                }
                return new FragmentAiToolsBinding(component, view);
            }
            case LAYOUT_FRAGMENTBANNERHOME: {
                if(!"layout/fragment_banner_home_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_banner_home is invalid. Received: " + tag);
                }
                return new FragmentBannerHomeBinding(component, view);
            }
            case LAYOUT_FRAGMENTBANNERHOMEUS: {
                if(!"layout/fragment_banner_home_us_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_banner_home_us is invalid. Received: " + tag);
                }
                return new FragmentBannerHomeUsBinding(component, view);
            }
            case LAYOUT_FRAGMENTINAIART: {
                if(!"layout/fragment_in_ai_art_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_in_ai_art is invalid. Received: " + tag);
                }
                // Returns FragmentInAlleDorBinding for the fragment_in_ai_art tag.
                return new FragmentInAlleDorBinding(component, view);
            }
            case LAYOUT_FRAGMENTINTERESTONBOARDING: {
                if(!"layout/fragment_interest_onboarding_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_interest_onboarding is invalid. Received: " + tag);
                }
                return new FragmentInterestOnboardingBinding(component, view);
            }
            case LAYOUT_FRAGMENTLANGUAGE: {
                if(!"layout/fragment_language_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_language is invalid. Received: " + tag);
                }
                // fragment_language is built as FragmentLanguageBinding2.
                return new FragmentLanguageBinding2(component, view);
            }
            case LAYOUT_FRAGMENTONBOARDINGFULLSCREENSDK: {
                if(!"layout/fragment_on_boarding_fullscreen_sdk_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_on_boarding_fullscreen_sdk is invalid. Received: " + tag);
                }
                return new FragmentOnBoardingFullscreenSdkBinding(component, view);
            }
            case LAYOUT_FRAGMENTONBOARDINGNATIVEFULLSCREEN: {
                if(!"layout/fragment_on_boarding_native_full_screen_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_on_boarding_native_full_screen is invalid. Received: " + tag);
                }
                return new FragmentOnBoardingNativeFullScreenBinding(component, view);
            }
            case LAYOUT_FRAGMENTONBOARDING1: {
                if(!"layout/fragment_onboarding_1_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_onboarding_1 is invalid. Received: " + tag);
                }
                return new FragmentOnboarding1Binding(component, view);
            }
            case LAYOUT_FRAGMENTONBOARDING1SEGMENT1: {
                if(!"layout/fragment_onboarding_1_segment_1_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_onboarding_1_segment_1 is invalid. Received: " + tag);
                }
                return new FragmentOnboarding1Segment1Binding(component, view);
            }
            case LAYOUT_FRAGMENTONBOARDING1SEGMENT2: {
                if(!"layout/fragment_onboarding_1_segment_2_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_onboarding_1_segment_2 is invalid. Received: " + tag);
                }
                return new FragmentOnboarding1Segment2Binding(component, view);
            }
            case LAYOUT_FRAGMENTONBOARDING1SEGMENT3: {
                if(!"layout/fragment_onboarding_1_segment_3_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_onboarding_1_segment_3 is invalid. Received: " + tag);
                }
                return new FragmentOnboarding1Segment3Binding(component, view);
            }
            case LAYOUT_FRAGMENTONBOARDING1SEGMENT4: {
                if(!"layout/fragment_onboarding_1_segment_4_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_onboarding_1_segment_4 is invalid. Received: " + tag);
                }
                return new FragmentOnboarding1Segment4Binding(component, view);
            }
            case LAYOUT_FRAGMENTONBOARDING2: {
                if(!"layout/fragment_onboarding_2_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_onboarding_2 is invalid. Received: " + tag);
                }
                return new FragmentOnboarding2Binding(component, view);
            }
            case LAYOUT_FRAGMENTONBOARDING4: {
                if(!"layout/fragment_onboarding_4_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_onboarding_4 is invalid. Received: " + tag);
                }
                return new FragmentOnboarding4Binding(component, view);
            }
            case LAYOUT_FRAGMENTONBOARDINGDEFAULT: {
                if(!"layout/fragment_onboarding_default_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_onboarding_default is invalid. Received: " + tag);
                }
                return new FragmentOnboardingDefaultBinding(component, view);
            }
            case LAYOUT_FRAGMENTONBOARDINGFEATURES: {
                if(!"layout/fragment_onboarding_features_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_onboarding_features is invalid. Received: " + tag);
                }
                return new FragmentOnboardingFeaturesBinding(component, view);
            }
            case LAYOUT_FRAGMENTONBOARDINGFEELIKE: {
                if(!"layout/fragment_onboarding_feelike_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_onboarding_feelike is invalid. Received: " + tag);
                }
                return new FragmentOnboardingFeelikeBinding(component, view);
            }
            case LAYOUT_FRAGMENTONBOARDINGSLIDE1: {
                if(!"layout/fragment_onboarding_slide1_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_onboarding_slide1 is invalid. Received: " + tag);
                }
                return new FragmentOnboardingSlide1Binding(component, view);
            }
            case LAYOUT_FRAGMENTONBOARDINGSLIDENEW: {
                if(!"layout/fragment_onboarding_slide_new_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_onboarding_slide_new is invalid. Received: " + tag);
                }
                return new FragmentOnboardingSlideNewBinding(component, view);
            }
            case LAYOUT_FRAGMENTPHOTOPREMIUMRESULT: {
                if(!"layout/fragment_photo_premium_result_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_photo_premium_result is invalid. Received: " + tag);
                }
                // Number 100, the last case of this method; fragment_photo_result at 101 is in
                // createFragmentBinding.
                return new FragmentPhotoPremiumResultBinding(component, view);
            }
        }
        // Unreachable through getDataBinder with the current tables, since each number from 51 to
        // 100 has a case above.
        return null;
    }

    /**
     * Builds bindings for internal numbers 101 to 150: the remaining fragment layouts, the two
     * in_dialog layouts, the item layouts, and the layout_ entries up to layout_dialog_terms. Tag
     * checking follows the same rules as in the other factories.
     */
    private final ViewDataBinding createFragmentBinding(DataBindingComponent component, View view, int internalId, Object tag) {
        switch(internalId) {
            case LAYOUT_FRAGMENTPHOTORESULT: {
                if(!"layout/fragment_photo_result_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_photo_result is invalid. Received: " + tag);
                }
                return new FragmentPhotoResultBinding(component, view);
            }
            case LAYOUT_FRAGMENTSETTING: {
                if(!"layout/fragment_setting_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
                }
                return new FragmentSettingBinding(component, view);
            }
            case LAYOUT_FRAGMENTSTYLE: {
                if(!"layout/fragment_style_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_style is invalid. Received: " + tag);
                }
                return new FragmentStyleBinding(component, view);
            }
            case LAYOUT_FRAGMENTTEXTTOIMAGE: {
                if(!"layout/fragment_text_to_image_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_text_to_image is invalid. Received: " + tag);
                }
                return new FragmentTextToImageBinding(component, view);
            }
            case LAYOUT_FRAGMENTTEXTTOIMAGEIN: {
                if(!"layout/fragment_text_to_image_in_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_text_to_image_in is invalid. Received: " + tag);
                }
                return new FragmentTextToImageInBinding(component, view);
            }
            case LAYOUT_FRAGMENTUSSLIDEONBOARDING: {
                if(!"layout/fragment_us_slide_onboarding_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_us_slide_onboarding is invalid. Received: " + tag);
                }
                return new FragmentUsSlideOnboardingBinding(component, view);
            }
            case LAYOUT_FRAGMENTVIDEORESULT: {
                if(!"layout/fragment_video_result_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_video_result is invalid. Received: " + tag);
                }
                return new FragmentVideoResultBinding(component, view);
            }
            case LAYOUT_FRAGMENTVIDEORESULTPREMIUM: {
                if(!"layout/fragment_video_result_premium_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_video_result_premium is invalid. Received: " + tag);
                }
                return new FragmentVideoResultPremiumBinding(component, view);
            }
            // in_dialog_bottom_sheet_regenerate (109) is handled here because of its number, while
            // dialog_bottom_sheet_regenerate (57) is in createDialogBinding. The two checks expect
            // different tags and build different classes.
            case LAYOUT_INDIALOGBOTTOMSHEETREGENERATE: {
                if(!"layout/in_dialog_bottom_sheet_regenerate_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for in_dialog_bottom_sheet_regenerate is invalid. Received: " + tag);
                }
                return new InDialogBottomSheetRegenerateBinding(component, view);
            }
            case LAYOUT_INDIALOGOBJECTREMOVALRESULTEXIT: {
                if(!"layout/in_dialog_object_removal_result_exit_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for in_dialog_object_removal_result_exit is invalid. Received: " + tag);
                }
                return new InDialogObjectRemovalResultExitBinding(component, view);
            }
            case LAYOUT_ITEMAIFASHIONSHIMMER: {
                if(!"layout/item_ai_fashion_shimmer_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_ai_fashion_shimmer is invalid. Received: " + tag);
                }
                return new ItemAiFashionShimmerBinding(component, view);
            }
            case LAYOUT_ITEMCATEGORYCREATEMORERESULT: {
                if(!"layout/item_category_create_more_result_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_category_create_more_result is invalid. Received: " + tag);
                }
                return new ItemCategoryCreateMoreResultBinding(component, view);
            }
            case LAYOUT_ITEMCREATEMORESTYLERESULT: {
                if(!"layout/item_create_more_style_result_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_create_more_style_result is invalid. Received: " + tag);
                }
                return new ItemCreateMoreStyleResultBinding(component, view);
            }
            // Tag strings keep the layout's underscores, so item_fashion_4_5 is checked as
            // layout/item_fashion_4_5_0, while the constant and the class name drop them.
            case LAYOUT_ITEMFASHION45: {
                if(!"layout/item_fashion_4_5_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_fashion_4_5 is invalid. Received: " + tag);
                }
                return new ItemFashion45Binding(component, view);
            }
            case LAYOUT_ITEMFASHION916: {
                if(!"layout/item_fashion_9_16_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_fashion_9_16 is invalid. Received: " + tag);
                }
                return new ItemFashion916Binding(component, view);
            }
            case LAYOUT_ITEMFASHIONBANNER: {
                if(!"layout/item_fashion_banner_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_fashion_banner is invalid. Received: " + tag);
                }
                return new ItemFashionBannerBinding(component, view);
            }
            case LAYOUT_ITEMFASHIONCATEGORY: {
                if(!"layout/item_fashion_category_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_fashion_category is invalid. Received: " + tag);
                }
                return new ItemFashionCategoryBinding(component, view);
            }
            case LAYOUT_ITEMINSPIRATION: {
                if(!"layout/item_inspiration_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_inspiration is invalid. Received: " + tag);
                }
                return new ItemInspirationBinding(component, view);
            }
            case LAYOUT_ITEMINSPIRATIONCATEGORY: {
                if(!"layout/item_inspiration_category_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_inspiration_category is invalid. Received: " + tag);
                }
                return new ItemInspirationCategoryBinding(component, view);
            }
            case LAYOUT_ITEMLANGUAGE: {
                if(!"layout/item_language_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
                }
                return new ItemLanguageBinding(component, view);
            }
            case LAYOUT_ITEMLANGUAGEFIRSTOPEN: {
                if(!"layout/item_language_first_open_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_language_first_open is invalid. Received: " + tag);
                }
                return new ItemLanguageFirstOpenBinding(component, view);
            }
            case LAYOUT_ITEMLANGUAGEFIRSTSDKNEW: {
                if(!"layout/item_language_first_sdk_new_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_language_first_sdk_new is invalid. Received: " + tag);
                }
                return new ItemLanguageFirstSdkNewBinding(component, view);
            }
            case LAYOUT_ITEMLAYOUTUSSUB: {
                if(!"layout/item_layout_us_sub_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_layout_us_sub is invalid. Received: " + tag);
                }
                return new ItemLayoutUsSubBinding(component, view);
            }
            case LAYOUT_ITEMLFONEWVALUEOLD: {
                if(!"layout/item_lfo_new_value_old_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_lfo_new_value_old is invalid. Received: " + tag);
                }
                return new ItemLfoNewValueOldBinding(component, view);
            }
            case LAYOUT_ITEMLFONEWVALUEV1: {
                if(!"layout/item_lfo_new_value_v1_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_lfo_new_value_v1 is invalid. Received: " + tag);
                }
                return new ItemLfoNewValueV1Binding(component, view);
            }
            case LAYOUT_ITEMMINITOOL: {
                if(!"layout/item_mini_tool_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_mini_tool is invalid. Received: " + tag);
                }
                return new ItemMiniToolBinding(component, view);
            }
            case LAYOUT_ITEMPACKCHRISTMAS: {
                if(!"layout/item_pack_christmas_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_pack_christmas is invalid. Received: " + tag);
                }
                return new ItemPackChristmasBinding(component, view);
            }
            case LAYOUT_ITEMPACKSUBSPLASH: {
                if(!"layout/item_pack_sub_splash_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_pack_sub_splash is invalid. Received: " + tag);
                }
                return new ItemPackSubSplashBinding(component, view);
            }
            // Example target of the third block: item_photo is number 129, and (129 - 1) / 50 = 2
            // routes it here.
            case LAYOUT_ITEMPHOTO: {
                if(!"layout/item_photo_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_photo is invalid. Received: " + tag);
                }
                return new ItemPhotoBinding(component, view);
            }
            case LAYOUT_ITEMPHOTOADD: {
                if(!"layout/item_photo_add_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_photo_add is invalid. Received: " + tag);
                }
                return new ItemPhotoAddBinding(component, view);
            }
            case LAYOUT_ITEMPHOTOSAVESUCCESS: {
                if(!"layout/item_photo_save_success_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_photo_save_success is invalid. Received: " + tag);
                }
                return new ItemPhotoSaveSuccessBinding(component, view);
            }
            case LAYOUT_ITEMPREMIUMFEATURE: {
                if(!"layout/item_premium_feature_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_premium_feature is invalid. Received: " + tag);
                }
                return new ItemPremiumFeatureBinding(component, view);
            }
            case LAYOUT_ITEMPREVIEWAITOOL: {
                if(!"layout/item_preview_ai_tool_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_preview_ai_tool is invalid. Received: " + tag);
                }
                return new ItemPreviewAiToolBinding(component, view);
            }
            case LAYOUT_ITEMRESULTPHOTOUS: {
                if(!"layout/item_result_photo_us_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_result_photo_us is invalid. Received: " + tag);
                }
                return new ItemResultPhotoUsBinding(component, view);
            }
            case LAYOUT_ITEMSHIMMERTEXTCATEGORY: {
                if(!"layout/item_shimmer_text_category_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shimmer_text_category is invalid. Received: " + tag);
                }
                return new ItemShimmerTextCategoryBinding(component, view);
            }
            case LAYOUT_ITEMSTYLEAI: {
                if(!"layout/item_style_ai_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_style_ai is invalid. Received: " + tag);
                }
                return new ItemStyleAiBinding(component, view);
            }
            case LAYOUT_ITEMSTYLEAICOMING: {
                if(!"layout/item_style_ai_coming_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_style_ai_coming is invalid. Received: " + tag);
                }
                return new ItemStyleAiComingBinding(component, view);
            }
            case LAYOUT_ITEMSTYLERESULT: {
                if(!"layout/item_style_result_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_style_result is invalid. Received: " + tag);
                }
                return new ItemStyleResultBinding(component, view);
            }
            case LAYOUT_ITEMSTYLERESULTIN: {
                if(!"layout/item_style_result_in_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_style_result_in is invalid. Received: " + tag);
                }
                return new ItemStyleResultInBinding(component, view);
            }
            case LAYOUT_ITEMUSMYSTERYBOX: {
                if(!"layout/item_us_mystery_box_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_us_mystery_box is invalid. Received: " + tag);
                }
                return new ItemUsMysteryBoxBinding(component, view);
            }
            // item_video_template is number 141.
            case LAYOUT_ITEMVIDEOTEMPLATE: {
                if(!"layout/item_video_template_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_video_template is invalid. Received: " + tag);
                }
                // Builds ItemDalroRenBinding for the item_video_template tag.
                return new ItemDalroRenBinding(component, view);
            }
            case LAYOUT_LAYOUTBANNERCOUNTDOWN: {
                if(!"layout/layout_banner_countdown_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_banner_countdown is invalid. Received: " + tag);
                }
                return new LayoutBannerCountdownBinding(component, view);
            }
            case LAYOUT_LAYOUTBANNERFASHIONUS: {
                if(!"layout/layout_banner_fashion_us_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_banner_fashion_us is invalid. Received: " + tag);
                }
                return new LayoutBannerFashionUsBinding(component, view);
            }
            case LAYOUT_LAYOUTBOTTOMSHEETCONVERT4: {
                if(!"layout/layout_bottom_sheet_convert4_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_bottom_sheet_convert4 is invalid. Received: " + tag);
                }
                return new LayoutBottomSheetConvert4Binding(component, view);
            }
            case LAYOUT_LAYOUTCAMERAXRESULT: {
                if(!"layout/layout_camerax_result_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_camerax_result is invalid. Received: " + tag);
                }
                return new LayoutCameraxResultBinding(component, view);
            }
            case LAYOUT_LAYOUTCREATEMORERESULT: {
                if(!"layout/layout_create_more_result_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_create_more_result is invalid. Received: " + tag);
                }
                return new LayoutCreateMoreResultBinding(component, view);
            }
            case LAYOUT_LAYOUTDIALOGMYSTERYBOX: {
                if(!"layout/layout_dialog_mystery_box_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_dialog_mystery_box is invalid. Received: " + tag);
                }
                return new LayoutDialogMysteryBoxBinding(component, view);
            }
            case LAYOUT_LAYOUTDIALOGPRIVACY: {
                if(!"layout/layout_dialog_privacy_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_dialog_privacy is invalid. Received: " + tag);
                }
                return new LayoutDialogPrivacyBinding(component, view);
            }
            case LAYOUT_LAYOUTDIALOGSAVINGIMAGE: {
                if(!"layout/layout_dialog_saving_image_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_dialog_saving_image is invalid. Received: " + tag);
                }
                return new LayoutDialogSavingImageBinding(component, view);
            }
            case LAYOUT_LAYOUTDIALOGTERMS: {
                if(!"layout/layout_dialog_terms_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_dialog_terms is invalid. Received: " + tag);
                }
                // Number 150, the last case of this method; 151 goes to createLayoutBinding.
                return new LayoutDialogTermsBinding(component, view);
            }
        }
        // Unreachable through getDataBinder with the current tables, since each number from 101 to
        // 150 has a case above.
        return null;
    }

    /**
     * Builds bindings for internal numbers 151 to 168, the only block not yet full. New layouts
     * numbered up to 200 would get their cases here, and the shared tag-check rules apply.
     */
    private final ViewDataBinding createLayoutBinding(DataBindingComponent component, View view, int internalId, Object tag) {
        switch(internalId) {
            // Number 151: (151 - 1) / 50 = 3 routes it here.
            case LAYOUT_LAYOUTENHANCEGENERATEDFAIL: {
                if(!"layout/layout_enhance_generated_fail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_enhance_generated_fail is invalid. Received: " + tag);
                }
                return new LayoutEnhanceGeneratedFailBinding(component, view);
            }
            case LAYOUT_LAYOUTFEATUREIAPV2: {
                if(!"layout/layout_feature_iap_v2_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_feature_iap_v2 is invalid. Received: " + tag);
                }
                return new LayoutFeatureIapV2Binding(component, view);
            }
            case LAYOUT_LAYOUTLOADFAILEDSEGMENTOBJ: {
                if(!"layout/layout_load_failed_segment_obj_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_load_failed_segment_obj is invalid. Received: " + tag);
                }
                return new LayoutLoadFailedSegmentObjBinding(component, view);
            }
            case LAYOUT_LAYOUTLOADINGGENERATING: {
                if(!"layout/layout_loading_generating_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_loading_generating is invalid. Received: " + tag);
                }
                return new LayoutLoadingGeneratingBinding(component, view);
            }
            case LAYOUT_LAYOUTNATIVESUCCESSFULLYSHIMMER: {
                if(!"layout/layout_native_successfully_shimmer_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_native_successfully_shimmer is invalid. Received: " + tag);
                }
                return new LayoutNativeSuccessfullyShimmerBinding(component, view);
            }
            case LAYOUT_LAYOUTOBJECTREMOVALPREVIEWBOTTOMSHEET: {
                if(!"layout/layout_object_removal_preview_bottom_sheet_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_object_removal_preview_bottom_sheet is invalid. Received: " + tag);
                }
                return new LayoutObjectRemovalPreviewBottomSheetBinding(component, view);
            }
            case LAYOUT_LAYOUTPREVIEWSTYLEDIALOG: {
                if(!"layout/layout_preview_style_dialog_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_preview_style_dialog is invalid. Received: " + tag);
                }
                return new LayoutPreviewStyleDialogBinding(component, view);
            }
            case LAYOUT_LAYOUTREMOVEOBJNOTDETECTOBJ: {
                if(!"layout/layout_remove_obj_not_detect_obj_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_remove_obj_not_detect_obj is invalid. Received: " + tag);
                }
                return new LayoutRemoveObjNotDetectObjBinding(component, view);
            }
            // Example target of the fourth block: layout_spinner is number 159, and (159 - 1) / 50
            // = 3.
            case LAYOUT_LAYOUTSPINNER: {
                if(!"layout/layout_spinner_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_spinner is invalid. Received: " + tag);
                }
                return new LayoutSpinnerBinding(component, view);
            }
            case LAYOUT_LAYOUTSPINNERITEM: {
                if(!"layout/layout_spinner_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_spinner_item is invalid. Received: " + tag);
                }
                return new LayoutSpinnerItemBinding(component, view);
            }
            case LAYOUT_LAYOUTSUBITEMV1: {
                if(!"layout/layout_sub_item_v1_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_sub_item_v1 is invalid. Received: " + tag);
                }
                return new LayoutSubItemV1Binding(component, view);
            }
            case LAYOUT_LAYOUTTABVIDEOSOON: {
                if(!"layout/layout_tab_video_soon_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_tab_video_soon is invalid. Received: " + tag);
                }
                return new LayoutTabVideoSoonBinding(component, view);
            }
            // popup_window_ratio is number 163, so despite its prefix it is built here.
            case LAYOUT_POPUPWINDOWRATIO: {
                if(!"layout/popup_window_ratio_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for popup_window_ratio is invalid. Received: " + tag);
                }
                return new PopupWindowRatioBinding(component, view);
            }
            case LAYOUT_TEXTTOIMAGELOADINGSCREEN: {
                if(!"layout/text_to_image_loading_screen_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for text_to_image_loading_screen is invalid. Received: " + tag);
                }
                return new TextToImageLoadingScreenBinding(component, view);
            }
            // us_dialog_object_removal_result_exit (165) is built here, while
            // in_dialog_object_removal_result_exit (110) is built in createFragmentBinding.
            case LAYOUT_USDIALOGOBJECTREMOVALRESULTEXIT: {
                if(!"layout/us_dialog_object_removal_result_exit_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for us_dialog_object_removal_result_exit is invalid. Received: " + tag);
                }
                return new UsDialogObjectRemovalResultExitBinding(component, view);
            }
            case LAYOUT_VIEWGENERATEERROR: {
                if(!"layout/view_generate_error_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_generate_error is invalid. Received: " + tag);
                }
                return new ViewGenerateErrorBinding(component, view);
            }
            case LAYOUT_VIEWUNLOADRESULTPREMIUMUS: {
                if(!"layout/view_unload_result_premium_us_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_unload_result_premium_us is invalid. Received: " + tag);
                }
                return new ViewUnloadResultPremiumUsBinding(component, view);
            }
            case LAYOUT_VIEWUNLOCKRESULT: {
                if(!"layout/view_unlock_result_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_unlock_result is invalid. Received: " + tag);
                }
                // Number 168, the highest in use and the last case.
                return new ViewUnlockResultBinding(component, view);
            }
        }
        // Unreachable through getDataBinder with the current tables, since each number from 151 to
        // 168 has a case above.
        return null;
    }

    /**
     * Lists eight mappers from other modules so the data binding library can consult them for
     * layout IDs this class does not know; getDataBinder answers null for such IDs. The list and
     * every mapper in it are created anew on each call, and the add calls below fix their order.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 8 equals the number of add calls below, so the list does not grow while
        // it is filled.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
        // The first entry comes from the androidx data binding base adapters library; the other
        // seven come from the packages named in the lines below.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.ads.control.DataBinderMapperImpl());
        result.add(new com.elrino.synevan.DataBinderMapperImpl());
        result.add(new com.github.belvarex.DataBinderMapperImpl());
        result.add(new com.lyrebirdstudio.aspectratiorecyclerviewlib.DataBinderMapperImpl());
        result.add(new com.lyrebirdstudio.croppylib.DataBinderMapperImpl());
        result.add(new com.main.coreai.DataBinderMapperImpl());
        result.add(new com.rate.control.DataBinderMapperImpl());
        // A mapper for another module is included only if it is added above; no other code here
        // collects dependencies.
        return result;
    }

    /**
     * Main entry point. Given a layout ID, it returns a new binding for the view, or null if this
     * mapper does not know the ID. For a known ID, a missing tag throws RuntimeException, and a
     * tag that differs from the layout's expected string throws IllegalArgumentException from the
     * factory.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 when the key is absent, so an unknown layoutId becomes 0
        // here. The internal numbers start at 1 so that 0 can keep this meaning.
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only known layouts go on. For an unknown ID the tag is never read, so a view without a
        // tag passed with an unknown layoutId returns null instead of throwing.
        if(localizedLayoutId > 0) {
            // The tag is read once here and passed to the chosen factory, which compares it with
            // the expected tag string for the layout.
            final Object tag = view.getTag();
            // The null check is done once here for all four blocks, so the factories can assume a
            // non-null tag when they build their IllegalArgumentException message.
            if(tag == null) {
                // Thrown before any factory runs, as a plain RuntimeException, unlike the
                // IllegalArgumentException used for a wrong but non-null tag.
                throw new RuntimeException("view must have a tag");
            }
            // Layouts are dispatched in groups of 50 per factory method.
            switch((localizedLayoutId - 1) / 50) {
                // Numbers 1–50. Example: activity_home maps to 21, and (21 - 1) / 50 = 0, so
                // createActivityBinding builds ActivityHomeBinding after checking the tag
                // layout/activity_home_0.
                case 0: {
                    return createActivityBinding(component, view, localizedLayoutId, tag);
                }
                // Numbers 51–100. Example: dialog_remind maps to 72, and (72 - 1) / 50 = 1, so
                // createDialogBinding checks layout/dialog_remind_0 and builds
                // DialogRemindBinding.
                case 1: {
                    return createDialogBinding(component, view, localizedLayoutId, tag);
                }
                // Numbers 101–150. Example: item_photo maps to 129, and (129 - 1) / 50 = 2, so
                // createFragmentBinding checks layout/item_photo_0 and builds ItemPhotoBinding.
                case 2: {
                    return createFragmentBinding(component, view, localizedLayoutId, tag);
                }
                // Numbers 151–168. Example: layout_spinner maps to 159, and (159 - 1) / 50 = 3, so
                // createLayoutBinding builds LayoutSpinnerBinding. A number of 201 or more would
                // give 4 and match no case in this switch.
                case 3: {
                    return createLayoutBinding(component, view, localizedLayoutId, tag);
                }
            }
        }
        // Reached for unknown IDs and for any group index that has no case above.
        return null;
    }

    /**
     * Overload for a layout whose binding spans several root views. A null or empty array returns
     * null at once. For a known ID, views[0] must carry a tag or a RuntimeException is thrown; the
     * other elements are not examined. No factory is called from this overload.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Checked before views[0] is read, so an empty array cannot raise an
        // ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same translation as in the single-view overload: 0 means this mapper has no entry for
        // the ID.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read, and it is not compared with any expected tag
            // string here.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Returned for unknown IDs, and equally for known IDs whose first view has a tag.
        return null;
    }

    /**
     * Reverse lookup from a tag string to the AppConstants ID of its layout. A null tag returns 0
     * without touching InnerLayoutIdLookup, so that table is not built for a null argument.
     * Example: layout/item_photo_0 returns AppConstants.item_photo, while a string that is not an
     * exact key, such as one without the trailing _0, returns 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // HashMap.get(null) would also find nothing, since no entry is stored under null.
        // Returning early gives the same 0 and avoids initialising the nested table.
        if (tag == null) {
            return 0;
        }
        // The first access to sKeys runs InnerLayoutIdLookup's static initializer, so the
        // 168-entry map is filled on the first non-null call, not when DataBinderMapperImpl itself
        // is loaded.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // A tag missing from the map yields null from get and 0 here, the same answer as for a
        // null tag; otherwise the Integer is unboxed to the stored ID.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Keeps the tag-to-ID table in its own nested class so that, under Java's class initialization
     * rules, it is built only when getLayoutId first needs it. The JVM runs that initializer once,
     * even if several threads reach it together.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Keys are the full tag strings, in the same form each factory case compares against;
         * values are the AppConstants IDs that serve as keys of layoutIds. The 168 is only the
         * initial capacity passed to HashMap.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(168);

        static {
            // Each put here has a twin in layoutIds. The value must be the same AppConstants field
            // whose layoutIds entry leads to the case that checks this exact string; otherwise
            // getLayoutId and getDataBinder disagree about the layout.
            sKeys.put("layout/activity_ai_art_preview_in_0", AppConstants.activity_ai_art_preview_in);
            sKeys.put("layout/activity_ai_avatar_0", AppConstants.activity_ai_avatar);
            sKeys.put("layout/activity_ai_fashion_preview_0", AppConstants.activity_ai_fashion_preview);
            sKeys.put("layout/activity_ai_fashion_result_0", AppConstants.activity_ai_fashion_result);
            sKeys.put("layout/activity_ai_fashion_save_success_0", AppConstants.activity_ai_fashion_save_success);
            sKeys.put("layout/activity_ai_premium_result_0", AppConstants.activity_ai_premium_result);
            sKeys.put("layout/activity_ai_result_new_0", AppConstants.activity_ai_result_new);
            sKeys.put("layout/activity_ai_result_new_in_0", AppConstants.activity_ai_result_new_in);
            sKeys.put("layout/activity_ai_selection_0", AppConstants.activity_ai_selection);
            sKeys.put("layout/activity_ai_selection_in_0", AppConstants.activity_ai_selection_in);
            sKeys.put("layout/activity_camerax_take_photo_0", AppConstants.activity_camerax_take_photo);
            sKeys.put("layout/activity_consent_custom_0", AppConstants.activity_consent_custom);
            sKeys.put("layout/activity_consent_tutorial_0", AppConstants.activity_consent_tutorial);
            sKeys.put("layout/activity_enhance_image_preview_0", AppConstants.activity_enhance_image_preview);
            sKeys.put("layout/activity_enhance_intro_0", AppConstants.activity_enhance_intro);
            sKeys.put("layout/activity_faq_0", AppConstants.activity_faq);
            sKeys.put("layout/activity_generate_loading_0", AppConstants.activity_generate_loading);
            sKeys.put("layout/activity_generate_loading_in_0", AppConstants.activity_generate_loading_in);
            sKeys.put("layout/activity_generate_photo_0", AppConstants.activity_generate_photo);
            sKeys.put("layout/activity_generate_photo_in_0", AppConstants.activity_generate_photo_in);
            sKeys.put("layout/activity_home_0", AppConstants.activity_home);
            sKeys.put("layout/activity_home_us_0", AppConstants.activity_home_us);
            sKeys.put("layout/activity_language_first_open_new_0", AppConstants.activity_language_first_open_new);
            sKeys.put("layout/activity_language_first_open_sdk_new_0", AppConstants.activity_language_first_open_sdk_new);
            sKeys.put("layout/activity_loading_enhance_0", AppConstants.activity_loading_enhance);
            sKeys.put("layout/activity_lock_screen_0", AppConstants.activity_lock_screen);
            sKeys.put("layout/activity_main_0", AppConstants.activity_main);
            sKeys.put("layout/activity_onboarding_by_step_0", AppConstants.activity_onboarding_by_step);
            sKeys.put("layout/activity_onboarding_by_step_new_0", AppConstants.activity_onboarding_by_step_new);
            sKeys.put("layout/activity_onboarding_new_0", AppConstants.activity_onboarding_new);
            sKeys.put("layout/activity_onboarding_v2_0", AppConstants.activity_onboarding_v2);
            // layout/activity_synevan_intro_0 maps back to activity_synevan_intro, the key stored
            // under LAYOUT_ACTIVITYOUTPAINTINGINTRO (32) in layoutIds.
            sKeys.put("layout/activity_synevan_intro_0", AppConstants.activity_synevan_intro);
            sKeys.put("layout/activity_premium_0", AppConstants.activity_premium);
            sKeys.put("layout/activity_remove_object_0", AppConstants.activity_remove_object);
            sKeys.put("layout/activity_result_enhance_0", AppConstants.activity_result_enhance);
            sKeys.put("layout/activity_result_video_unavailable_in_0", AppConstants.activity_result_video_unavailable_in);
            sKeys.put("layout/activity_sample_dynamic_feature_0", AppConstants.activity_sample_dynamic_feature);
            // layout/activity_save_success_synevan_0 maps back to activity_save_success_synevan,
            // which layoutIds turns into number 38.
            sKeys.put("layout/activity_save_success_synevan_0", AppConstants.activity_save_success_synevan);
            sKeys.put("layout/activity_save_success_text_to_image_0", AppConstants.activity_save_success_text_to_image);
            sKeys.put("layout/activity_save_successfully_0", AppConstants.activity_save_successfully);
            sKeys.put("layout/activity_save_successfully_enhance_0", AppConstants.activity_save_successfully_enhance);
            sKeys.put("layout/activity_save_successfully_in_0", AppConstants.activity_save_successfully_in);
            sKeys.put("layout/activity_splash_0", AppConstants.activity_splash);
            sKeys.put("layout/activity_text_to_image_downloading_india_0", AppConstants.activity_text_to_image_downloading_india);
            sKeys.put("layout/activity_us_onboarding_0", AppConstants.activity_us_onboarding);
            sKeys.put("layout/activity_us_text_to_image_result_0", AppConstants.activity_us_text_to_image_result);
            sKeys.put("layout/adapter_fashion_category_0", AppConstants.adapter_fashion_category);
            sKeys.put("layout/adapter_fashion_preview_style_0", AppConstants.adapter_fashion_preview_style);
            sKeys.put("layout/adapter_object_detected_0", AppConstants.adapter_object_detected);
            sKeys.put("layout/adapter_photo_selection_0", AppConstants.adapter_photo_selection);
            sKeys.put("layout/bottom_sheet_premium_exit_0", AppConstants.bottom_sheet_premium_exit);
            sKeys.put("layout/bottom_sheet_share_text_to_image_0", AppConstants.bottom_sheet_share_text_to_image);
            sKeys.put("layout/custom_native_result_0", AppConstants.custom_native_result);
            sKeys.put("layout/custom_native_shimmer_result_0", AppConstants.custom_native_shimmer_result);
            sKeys.put("layout/dialog_bottom_remove_ads_result_0", AppConstants.dialog_bottom_remove_ads_result);
            sKeys.put("layout/dialog_bottom_sheet_advanced_settings_0", AppConstants.dialog_bottom_sheet_advanced_settings);
            sKeys.put("layout/dialog_bottom_sheet_regenerate_0", AppConstants.dialog_bottom_sheet_regenerate);
            sKeys.put("layout/dialog_bottom_sheet_save_0", AppConstants.dialog_bottom_sheet_save);
            sKeys.put("layout/dialog_bottom_sheet_unlock_0", AppConstants.dialog_bottom_sheet_unlock);
            sKeys.put("layout/dialog_choose_style_0", AppConstants.dialog_choose_style);
            sKeys.put("layout/dialog_delete_item_text_to_image_0", AppConstants.dialog_delete_item_text_to_image);
            sKeys.put("layout/dialog_download_photo_us_0", AppConstants.dialog_download_photo_us);
            sKeys.put("layout/dialog_download_video_us_0", AppConstants.dialog_download_video_us);
            sKeys.put("layout/dialog_enhance_exit_result_0", AppConstants.dialog_enhance_exit_result);
            sKeys.put("layout/dialog_in_inspiration_detail_0", AppConstants.dialog_in_inspiration_detail);
            sKeys.put("layout/dialog_inspiration_detail_0", AppConstants.dialog_inspiration_detail);
            sKeys.put("layout/dialog_lost_fashion_concept_0", AppConstants.dialog_lost_fashion_concept);
            sKeys.put("layout/dialog_popup_sub_0", AppConstants.dialog_popup_sub);
            sKeys.put("layout/dialog_popup_sub_by_convert_0", AppConstants.dialog_popup_sub_by_convert);
            sKeys.put("layout/dialog_premium_not_available_0", AppConstants.dialog_premium_not_available);
            sKeys.put("layout/dialog_purchase_fashion_concept_0", AppConstants.dialog_purchase_fashion_concept);
            sKeys.put("layout/dialog_remind_0", AppConstants.dialog_remind);
            sKeys.put("layout/dialog_remove_watermark_0", AppConstants.dialog_remove_watermark);
            sKeys.put("layout/dialog_save_success_0", AppConstants.dialog_save_success);
            sKeys.put("layout/dialog_unlock_style_0", AppConstants.dialog_unlock_style);
            sKeys.put("layout/fragment_ai_art_0", AppConstants.fragment_ai_art);
            sKeys.put("layout/fragment_ai_avatar_0", AppConstants.fragment_ai_avatar);
            sKeys.put("layout/fragment_ai_fashion_0", AppConstants.fragment_ai_fashion);
            sKeys.put("layout/fragment_ai_fashion_pick_photo_0", AppConstants.fragment_ai_fashion_pick_photo);
            sKeys.put("layout/fragment_ai_tools_0", AppConstants.fragment_ai_tools);
            sKeys.put("layout/fragment_banner_home_0", AppConstants.fragment_banner_home);
            sKeys.put("layout/fragment_banner_home_us_0", AppConstants.fragment_banner_home_us);
            sKeys.put("layout/fragment_in_ai_art_0", AppConstants.fragment_in_ai_art);
            sKeys.put("layout/fragment_interest_onboarding_0", AppConstants.fragment_interest_onboarding);
            sKeys.put("layout/fragment_language_0", AppConstants.fragment_language);
            sKeys.put("layout/fragment_on_boarding_fullscreen_sdk_0", AppConstants.fragment_on_boarding_fullscreen_sdk);
            sKeys.put("layout/fragment_on_boarding_native_full_screen_0", AppConstants.fragment_on_boarding_native_full_screen);
            sKeys.put("layout/fragment_onboarding_1_0", AppConstants.fragment_onboarding_1);
            sKeys.put("layout/fragment_onboarding_1_segment_1_0", AppConstants.fragment_onboarding_1_segment_1);
            sKeys.put("layout/fragment_onboarding_1_segment_2_0", AppConstants.fragment_onboarding_1_segment_2);
            sKeys.put("layout/fragment_onboarding_1_segment_3_0", AppConstants.fragment_onboarding_1_segment_3);
            sKeys.put("layout/fragment_onboarding_1_segment_4_0", AppConstants.fragment_onboarding_1_segment_4);
            sKeys.put("layout/fragment_onboarding_2_0", AppConstants.fragment_onboarding_2);
            sKeys.put("layout/fragment_onboarding_4_0", AppConstants.fragment_onboarding_4);
            sKeys.put("layout/fragment_onboarding_default_0", AppConstants.fragment_onboarding_default);
            sKeys.put("layout/fragment_onboarding_features_0", AppConstants.fragment_onboarding_features);
            sKeys.put("layout/fragment_onboarding_feelike_0", AppConstants.fragment_onboarding_feelike);
            sKeys.put("layout/fragment_onboarding_slide1_0", AppConstants.fragment_onboarding_slide1);
            sKeys.put("layout/fragment_onboarding_slide_new_0", AppConstants.fragment_onboarding_slide_new);
            sKeys.put("layout/fragment_photo_premium_result_0", AppConstants.fragment_photo_premium_result);
            sKeys.put("layout/fragment_photo_result_0", AppConstants.fragment_photo_result);
            sKeys.put("layout/fragment_setting_0", AppConstants.fragment_setting);
            sKeys.put("layout/fragment_style_0", AppConstants.fragment_style);
            sKeys.put("layout/fragment_text_to_image_0", AppConstants.fragment_text_to_image);
            sKeys.put("layout/fragment_text_to_image_in_0", AppConstants.fragment_text_to_image_in);
            sKeys.put("layout/fragment_us_slide_onboarding_0", AppConstants.fragment_us_slide_onboarding);
            sKeys.put("layout/fragment_video_result_0", AppConstants.fragment_video_result);
            sKeys.put("layout/fragment_video_result_premium_0", AppConstants.fragment_video_result_premium);
            sKeys.put("layout/in_dialog_bottom_sheet_regenerate_0", AppConstants.in_dialog_bottom_sheet_regenerate);
            sKeys.put("layout/in_dialog_object_removal_result_exit_0", AppConstants.in_dialog_object_removal_result_exit);
            sKeys.put("layout/item_ai_fashion_shimmer_0", AppConstants.item_ai_fashion_shimmer);
            sKeys.put("layout/item_category_create_more_result_0", AppConstants.item_category_create_more_result);
            sKeys.put("layout/item_create_more_style_result_0", AppConstants.item_create_more_style_result);
            // Tags containing digits keep their underscores, as in layout/item_fashion_4_5_0,
            // matching the literal in the item_fashion_4_5 case.
            sKeys.put("layout/item_fashion_4_5_0", AppConstants.item_fashion_4_5);
            sKeys.put("layout/item_fashion_9_16_0", AppConstants.item_fashion_9_16);
            sKeys.put("layout/item_fashion_banner_0", AppConstants.item_fashion_banner);
            sKeys.put("layout/item_fashion_category_0", AppConstants.item_fashion_category);
            sKeys.put("layout/item_inspiration_0", AppConstants.item_inspiration);
            sKeys.put("layout/item_inspiration_category_0", AppConstants.item_inspiration_category);
            sKeys.put("layout/item_language_0", AppConstants.item_language);
            sKeys.put("layout/item_language_first_open_0", AppConstants.item_language_first_open);
            sKeys.put("layout/item_language_first_sdk_new_0", AppConstants.item_language_first_sdk_new);
            sKeys.put("layout/item_layout_us_sub_0", AppConstants.item_layout_us_sub);
            sKeys.put("layout/item_lfo_new_value_old_0", AppConstants.item_lfo_new_value_old);
            sKeys.put("layout/item_lfo_new_value_v1_0", AppConstants.item_lfo_new_value_v1);
            sKeys.put("layout/item_mini_tool_0", AppConstants.item_mini_tool);
            sKeys.put("layout/item_pack_christmas_0", AppConstants.item_pack_christmas);
            sKeys.put("layout/item_pack_sub_splash_0", AppConstants.item_pack_sub_splash);
            sKeys.put("layout/item_photo_0", AppConstants.item_photo);
            sKeys.put("layout/item_photo_add_0", AppConstants.item_photo_add);
            sKeys.put("layout/item_photo_save_success_0", AppConstants.item_photo_save_success);
            sKeys.put("layout/item_premium_feature_0", AppConstants.item_premium_feature);
            sKeys.put("layout/item_preview_ai_tool_0", AppConstants.item_preview_ai_tool);
            sKeys.put("layout/item_result_photo_us_0", AppConstants.item_result_photo_us);
            sKeys.put("layout/item_shimmer_text_category_0", AppConstants.item_shimmer_text_category);
            sKeys.put("layout/item_style_ai_0", AppConstants.item_style_ai);
            sKeys.put("layout/item_style_ai_coming_0", AppConstants.item_style_ai_coming);
            sKeys.put("layout/item_style_result_0", AppConstants.item_style_result);
            sKeys.put("layout/item_style_result_in_0", AppConstants.item_style_result_in);
            sKeys.put("layout/item_us_mystery_box_0", AppConstants.item_us_mystery_box);
            // layout/item_video_template_0 maps to item_video_template, which getDataBinder turns
            // into an ItemDalroRenBinding by way of number 141.
            sKeys.put("layout/item_video_template_0", AppConstants.item_video_template);
            sKeys.put("layout/layout_banner_countdown_0", AppConstants.layout_banner_countdown);
            sKeys.put("layout/layout_banner_fashion_us_0", AppConstants.layout_banner_fashion_us);
            sKeys.put("layout/layout_bottom_sheet_convert4_0", AppConstants.layout_bottom_sheet_convert4);
            sKeys.put("layout/layout_camerax_result_0", AppConstants.layout_camerax_result);
            sKeys.put("layout/layout_create_more_result_0", AppConstants.layout_create_more_result);
            sKeys.put("layout/layout_dialog_mystery_box_0", AppConstants.layout_dialog_mystery_box);
            sKeys.put("layout/layout_dialog_privacy_0", AppConstants.layout_dialog_privacy);
            sKeys.put("layout/layout_dialog_saving_image_0", AppConstants.layout_dialog_saving_image);
            sKeys.put("layout/layout_dialog_terms_0", AppConstants.layout_dialog_terms);
            sKeys.put("layout/layout_enhance_generated_fail_0", AppConstants.layout_enhance_generated_fail);
            sKeys.put("layout/layout_feature_iap_v2_0", AppConstants.layout_feature_iap_v2);
            sKeys.put("layout/layout_load_failed_segment_obj_0", AppConstants.layout_load_failed_segment_obj);
            sKeys.put("layout/layout_loading_generating_0", AppConstants.layout_loading_generating);
            sKeys.put("layout/layout_native_successfully_shimmer_0", AppConstants.layout_native_successfully_shimmer);
            sKeys.put("layout/layout_object_removal_preview_bottom_sheet_0", AppConstants.layout_object_removal_preview_bottom_sheet);
            sKeys.put("layout/layout_preview_style_dialog_0", AppConstants.layout_preview_style_dialog);
            sKeys.put("layout/layout_remove_obj_not_detect_obj_0", AppConstants.layout_remove_obj_not_detect_obj);
            sKeys.put("layout/layout_spinner_0", AppConstants.layout_spinner);
            sKeys.put("layout/layout_spinner_item_0", AppConstants.layout_spinner_item);
            sKeys.put("layout/layout_sub_item_v1_0", AppConstants.layout_sub_item_v1);
            sKeys.put("layout/layout_tab_video_soon_0", AppConstants.layout_tab_video_soon);
            sKeys.put("layout/popup_window_ratio_0", AppConstants.popup_window_ratio);
            sKeys.put("layout/text_to_image_loading_screen_0", AppConstants.text_to_image_loading_screen);
            sKeys.put("layout/us_dialog_object_removal_result_exit_0", AppConstants.us_dialog_object_removal_result_exit);
            sKeys.put("layout/view_generate_error_0", AppConstants.view_generate_error);
            sKeys.put("layout/view_unload_result_premium_us_0", AppConstants.view_unload_result_premium_us);
            // Last of the 168 puts. If the same tag string were put twice, HashMap would keep only
            // the later value, and the earlier layout's tag would resolve to the wrong ID.
            sKeys.put("layout/view_unlock_result_0", AppConstants.view_unlock_result);
        }
    }
}
