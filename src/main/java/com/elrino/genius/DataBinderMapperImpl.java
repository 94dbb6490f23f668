/*
 * Turns a layout resource id and its inflated root view into the matching ViewDataBinding object,
 * and turns a root view's tag string back into a layout resource id. A resource id is first
 * translated through INTERNAL_LAYOUT_ID_LOOKUP into a local index from 1 to 172. getDataBinder
 * then hands that index to one of four factory methods according to its group of 50, and the
 * chosen factory compares the view's tag with the one string it expects before constructing the
 * binding class. An absent tag raises a RuntimeException, a wrong tag raises an
 * IllegalArgumentException, and an id not in the table yields null. getLayoutId reads the separate
 * tag-to-id map in LayoutTagLookup, and collectDependencies returns the further mappers that the
 * data binding library merges alongside this one.
 */
package com.elrino.genius;

import app.di.ResourceIdsSetOne;

import app.binding.ActivityAlleDorPreviewInBinding;
import app.binding.ActivityAiAvatarBinding;
import app.binding.ActivityAiFashionPreviewBinding;
import app.binding.ActivityAiFashionResultBinding;
import app.binding.ActivityAiFashionSaveSuccessBinding;
import app.binding.ActivityAiPremiumResultBinding;
import app.binding.ActivityAiResultNewBinding;
import app.binding.ActivityAiResultNewInBinding;
import app.binding.ActivityAiSelectionBinding;
import app.binding.ActivityAiSelectionInBinding;
import app.binding.ActivityCameraxTakePhotoBinding;
import app.binding.CardItemBinding2;
import app.binding.ActivityConsentTutorialBinding;
import app.binding.ActivityEnhanceImagePreviewBinding;
import app.binding.ActivityEnhanceIntroBinding;
import app.binding.ActivityFaqBinding;
import app.binding.ActivityGenerateLoadingBinding;
import app.binding.ActivityGenerateLoadingInBinding;
import app.binding.ActivityGeneratePhotoBinding;
import app.binding.MainScreenBindingImpl;
import app.binding.ActivityHomeBinding;
import app.binding.ActivityHomeUsBinding;
import app.binding.ActivityLanguageFirstOpenNewBinding;
import app.binding.ActivityLanguageFirstOpenSdkNewBinding;
import app.binding.ActivityLoadingEnhanceBinding;
import app.binding.ActivityLockScreenBinding;
import app.binding.ActivityMainBinding;
import app.binding.ActivityOnboardingByStepBinding;
import app.binding.ActivityOnboardingByStepNewBinding;
import app.binding.ActivityOnboardingNewBinding;
import app.binding.ActivityOnboardingV2Binding;
import app.binding.SyneVanIntroBinding;
import app.binding.ActivityPremiumBinding;
import app.binding.ActivityRemoveObjectBinding;
import app.binding.ActivityResultEnhanceBinding;
import app.binding.ActivityResultVideoUnavailableInBinding;
import app.binding.ActivitySampleDynamicFeatureBinding;
import app.binding.OnboardingBinding2;
import app.binding.ActivitySaveSuccessTextToImageBinding;
import app.binding.ActivitySaveSuccessfullyBinding;
import app.binding.ActivitySaveSuccessfullyEnhanceBinding;
import app.binding.ActivitySaveSuccessfullyInBinding;
import app.binding.ActivitySplashBinding;
import app.binding.ActivityTextToImageDownloadingIndiaBinding;
import app.binding.ActivityUsOnboardingBinding;
import app.binding.ActivityUsTextToImageResultBinding;
import app.binding.AdapterFashionCategoryBinding;
import app.binding.AdapterFashionPreviewStyleBinding;
import app.binding.AdapterObjectDetectedBinding;
import app.binding.AdapterPhotoSelectionBinding;
import app.binding.BottomSheetPremiumExitBinding;
import app.binding.BottomSheetShareTextToImageBinding;
import app.binding.CustomNativeResultBinding;
import app.binding.CustomNativeShimmerResultBinding;
import app.binding.DialogBottomRemoveAdsResultBinding;
import app.binding.DialogBottomSheetAdvancedSettingsBinding;
import app.binding.DialogBottomSheetRegenerateBinding;
import app.binding.GradientTextBinding;
import app.binding.DialogBottomSheetUnlockBinding;
import app.binding.DialogChooseStyleBinding;
import app.binding.DialogDeleteItemTextToImageBinding;
import app.binding.DialogDownloadPhotoUsBinding;
import app.binding.DialogDownloadVideoUsBinding;
import app.binding.DialogEnhanceExitResultBinding;
import app.binding.DialogInInspirationDetailBinding;
import app.binding.DialogInspirationDetailBinding;
import app.binding.DialogLostFashionConceptBinding;
import app.binding.DialogPopupSubBinding;
import app.binding.DialogPopupSubByConvertBinding;
import app.binding.DialogPremiumNotAvailableBinding;
import app.binding.DialogPurchaseFashionConceptBinding;
import app.binding.DialogRemindBinding;
import app.binding.DialogRemoveWatermarkBinding;
import app.binding.DialogSaveSuccessBinding;
import app.binding.DialogUnlockStyleBinding;
import app.binding.FragmentAlleDorBinding;
import app.binding.FragmentAiAvatarBinding;
import app.binding.FragmentAiFashionBinding;
import app.binding.FragmentAiFashionPickPhotoBinding;
import app.binding.FragmentAiToolsBinding;
import app.binding.FragmentBannerHomeBinding;
import app.binding.FragmentBannerHomeUsBinding;
import app.binding.FragmentInAlleDorBinding;
import app.binding.FragmentInterestOnboardingBinding;
import app.binding.FragmentLanguageBinding;
import app.binding.FragmentOnBoardingFullscreenSdkBinding;
import app.binding.FragmentOnBoardingNativeFullScreenBinding;
import app.binding.VslOnboardingBinding;
import app.binding.FragmentOnboarding1Segment1Binding;
import app.binding.FragmentOnboarding1Segment2Binding;
import app.binding.FragmentOnboarding1Segment3Binding;
import app.binding.FragmentOnboarding1Segment4Binding;
import app.binding.FragmentOnboarding1Segment5Binding;
import app.binding.FragmentOnboarding2Segment1Binding;
import app.binding.FragmentOnboarding2Segment2Binding;
import app.binding.FragmentOnboarding4Segment1Binding;
import app.binding.FragmentOnboarding4Segment2Binding;
import app.binding.FragmentOnboardingFeaturesBinding;
import app.binding.FragmentOnboardingFeelikeBinding;
import app.binding.FragmentOnboardingSlide1Binding;
import app.binding.FragmentOnboardingSlideNewBinding;
import app.binding.FragmentOnboardingVer6Segment1Binding;
import app.binding.FragmentOnboardingVer6_2Segment1Binding;
import app.binding.FragmentPhotoPremiumResultBinding;
import app.binding.FragmentPhotoResultBinding;
import app.binding.FragmentSettingBinding;
import app.binding.FragmentStyleBinding;
import app.binding.Text2ImageBinding;
import app.binding.FragmentTextToImageInBinding;
import app.binding.FragmentUsSlideOnboardingBinding;
import app.binding.FragmentVideoResultBinding;
import app.binding.FragmentVideoResultPremiumBinding;
import app.binding.PhotoItemBinding;
import app.binding.InDialogObjectRemovalResultExitBinding;
import app.binding.ItemAiFashionShimmerBinding;
import app.binding.ItemCategoryCreateMoreResultBinding;
import app.binding.ItemCreateMoreStyleResultBinding;
import app.binding.ItemFashion4_5Binding;
import app.binding.ItemFashion9_16Binding;
import app.binding.ImageTitleBinding;
import app.binding.ItemFashionCategoryBinding;
import app.binding.ItemInspirationBinding;
import app.binding.ItemInspirationCategoryBinding;
import app.binding.ItemLanguageBinding;
import app.binding.ItemLanguageFirstOpenBinding;
import app.binding.ItemLanguageOldBinding;
import app.binding.ItemLayoutUsSubBinding;
import app.binding.ItemLfoNewValueOldBinding;
import app.binding.ItemLfoNewValueV1Binding;
import app.binding.ItemMiniToolBinding;
import app.binding.ItemPackChristmasBinding;
import app.binding.CheckableCardItemBinding;
import app.binding.ItemPhotoBinding;
import app.binding.ItemPhotoAddBinding;
import app.binding.ItemPhotoSaveSuccessBinding;
import app.binding.ItemPremiumFeatureBinding;
import app.binding.SliderItemBinding;
import app.binding.ItemResultPhotoUsBinding;
import app.binding.ItemShimmerTextCategoryBinding;
import app.binding.ItemStyleAiBinding;
import app.binding.ItemStyleAiComingBinding;
import app.binding.ItemStyleResultBinding;
import app.binding.ItemStyleResultInBinding;
import app.binding.ItemUsMysteryBoxBinding;
import app.binding.CardItemBinding;
import app.binding.LayoutBannerCountdownBinding;
import app.binding.LayoutBannerFashionUsBinding;
import app.binding.LayoutBottomSheetConvert4Binding;
import app.binding.LayoutCameraxResultBinding;
import app.binding.LayoutCreateMoreResultBinding;
import app.binding.LayoutDialogMysteryBoxBinding;
import app.binding.LayoutDialogPrivacyBinding;
import app.binding.LayoutDialogSavingImageBinding;
import app.binding.LayoutDialogTermsBinding;
import app.binding.LayoutEnhanceGeneratedFailBinding;
import app.binding.LayoutFeatureIapV2Binding;
import app.binding.LayoutLoadFailedSegmentObjBinding;
import app.binding.LayoutLoadingGeneratingBinding;
import app.binding.LayoutNativeSuccessfullyShimmerBinding;
import app.binding.LayoutObjectRemovalPreviewBottomSheetBinding;
import app.binding.LayoutPreviewStyleDialogBinding;
import app.binding.ButtonRowBindingImpl;
import app.binding.LayoutSpinnerBinding;
import app.binding.LayoutSpinnerItemBinding;
import app.binding.LayoutSubItemV1Binding;
import app.binding.LayoutTabVideoSoonBinding;
import app.binding.PopupWindowRatioBinding;
import app.binding.TextToImageLoadingScreenBinding;
import app.binding.UsDialogObjectRemovalResultExitBinding;
import app.binding.ViewGenerateErrorBinding;
import app.binding.ViewUnloadResultPremiumUsBinding;
import app.binding.ViewUnlockResultBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields: every method reads only the static tables and the LAYOUT_ constants,
 * so separate instances behave identically. Each layout handled here needs five entries that
 * agree: a LAYOUT_ constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a case in the factory method
 * for its group, a case label in the getDataBinder dispatch switch, and an idsByTag put whose key
 * equals the tag string the factory checks. If one of them is left out or spelled differently,
 * that layout fails in one of the lookups, with a null binding, a zero id or an
 * IllegalArgumentException instead of a built object.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indices start at 1 because INTERNAL_LAYOUT_ID_LOOKUP.get answers 0 for a resource id it
   * does not hold, and getDataBinder treats any value not above 0 as not belonging to this mapper.
   * The numbering runs from 1 to 172 without gaps, and its order decides routing: the factory for
   * an index is chosen by (index - 1) / 50, so index 1 gives 0 / 50 = 0 and lands in
   * createActivityAdapterBinding together with every index up to 50.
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

  /**
   * Index 12 pairs layout activity_consent_custom with the binding class CardItemBinding2. The
   * class name does not follow the layout name, so the constant, the tag string and the class are
   * linked only through the case for this constant in createActivityAdapterBinding. Renaming the
   * layout or the class means locating that case through this constant, because a text search for
   * one name will not find the other.
   */
  private static final int LAYOUT_ACTIVITYCONSENTCUSTOM = 12;

  private static final int LAYOUT_ACTIVITYCONSENTTUTORIAL = 13;

  private static final int LAYOUT_ACTIVITYENHANCEIMAGEPREVIEW = 14;

  private static final int LAYOUT_ACTIVITYENHANCEINTRO = 15;

  private static final int LAYOUT_ACTIVITYFAQ = 16;

  private static final int LAYOUT_ACTIVITYGENERATELOADING = 17;

  private static final int LAYOUT_ACTIVITYGENERATELOADINGIN = 18;

  private static final int LAYOUT_ACTIVITYGENERATEPHOTO = 19;

  /**
   * Index 20 is bound by MainScreenBindingImpl rather than by a class named after
   * activity_generate_photo_in, while index 19, whose layout activity_generate_photo differs only
   * by the missing-free _in suffix, uses ActivityGeneratePhotoBinding. Each of the two tags has
   * its own exact string check, so a view tagged for one can never be built as the other's class.
   */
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
   * Index 32 carries a constant name that differs from both its resource field
   * activitySynevanIntro and its tag activity_synevan_intro_0. A search for the layout name
   * therefore does not reach this constant; it is tied to the layout only by the put in the static
   * block, the case in createActivityAdapterBinding, the dispatch label and the idsByTag entry,
   * and all four must be kept in step when anything here is renamed.
   */
  private static final int LAYOUT_ACTIVITYOUTPAINTINGINTRO = 32;

  private static final int LAYOUT_ACTIVITYPREMIUM = 33;

  private static final int LAYOUT_ACTIVITYREMOVEOBJECT = 34;

  private static final int LAYOUT_ACTIVITYRESULTENHANCE = 35;

  private static final int LAYOUT_ACTIVITYRESULTVIDEOUNAVAILABLEIN = 36;

  private static final int LAYOUT_ACTIVITYSAMPLEDYNAMICFEATURE = 37;

  /**
   * Index 38 has the same split naming as index 32: its resource field is
   * activitySaveSuccessSynevan and its tag is activity_save_success_synevan_0, while the constant
   * keeps a different word. Because the constant name gives no route to the layout file, the put
   * for activitySaveSuccessSynevan in the static block is where the pairing is established for
   * getDataBinder.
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

  private static final int LAYOUT_ADAPTERFASHIONCATEGORY = 47;

  private static final int LAYOUT_ADAPTERFASHIONPREVIEWSTYLE = 48;

  private static final int LAYOUT_ADAPTEROBJECTDETECTED = 49;

  /**
   * Index 50 is the last one routed to createActivityAdapterBinding, since (50 - 1) / 50 truncates
   * 49 / 50 to 0. Inserting a new index anywhere before it would shift every later index by one,
   * moving index 100 to 101 and across into group 2, so each moved case would also have to move
   * from one factory method to the next; appending after 172 avoids that.
   */
  private static final int LAYOUT_ADAPTERPHOTOSELECTION = 50;

  /**
   * Index 51 opens group 1: (51 - 1) / 50 = 1, so this and every index up to 100 are built by
   * createDialogSheetBinding. The later members of that range are fragment layouts rather than
   * sheets or dialogs, because the grouping follows the number alone and not the kind of layout.
   */
  private static final int LAYOUT_BOTTOMSHEETPREMIUMEXIT = 51;

  private static final int LAYOUT_BOTTOMSHEETSHARETEXTTOIMAGE = 52;

  private static final int LAYOUT_CUSTOMNATIVERESULT = 53;

  private static final int LAYOUT_CUSTOMNATIVESHIMMERRESULT = 54;

  private static final int LAYOUT_DIALOGBOTTOMREMOVEADSRESULT = 55;

  private static final int LAYOUT_DIALOGBOTTOMSHEETADVANCEDSETTINGS = 56;

  private static final int LAYOUT_DIALOGBOTTOMSHEETREGENERATE = 57;

  /**
   * Index 58, dialog_bottom_sheet_save, is built as GradientTextBinding, a class name unrelated to
   * the layout name. The case for this constant in createDialogSheetBinding is the only place that
   * pairs them, so renaming the class or the layout must update that case and its tag literal
   * together.
   */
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
   * Index 76 uses the tag fragment_ai_art_0 while its resource field is fragmentAlleDor and its
   * binding is FragmentAlleDorBinding. Index 83 mirrors this with fragment_in_ai_art_0,
   * fragmentInAlleDor and FragmentInAlleDorBinding. The two tags differ only by in_, so when
   * either entry is edited the other must not be touched by accident, or one layout would resolve
   * to the other's index.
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

  /**
   * Index 88, fragment_onboarding_1, is bound by VslOnboardingBinding, while indices 89 to 93, the
   * fragment_onboarding_1_segment_N layouts, each use a class named after their layout. The exact
   * tag comparison keeps layout/fragment_onboarding_1_0 apart from
   * layout/fragment_onboarding_1_segment_1_0 even though both share the text
   * fragment_onboarding_1_.
   */
  private static final int LAYOUT_FRAGMENTONBOARDING1 = 88;

  private static final int LAYOUT_FRAGMENTONBOARDING1SEGMENT1 = 89;

  private static final int LAYOUT_FRAGMENTONBOARDING1SEGMENT2 = 90;

  private static final int LAYOUT_FRAGMENTONBOARDING1SEGMENT3 = 91;

  private static final int LAYOUT_FRAGMENTONBOARDING1SEGMENT4 = 92;

  private static final int LAYOUT_FRAGMENTONBOARDING1SEGMENT5 = 93;

  private static final int LAYOUT_FRAGMENTONBOARDING2SEGMENT1 = 94;

  private static final int LAYOUT_FRAGMENTONBOARDING2SEGMENT2 = 95;

  private static final int LAYOUT_FRAGMENTONBOARDING4SEGMENT1 = 96;

  private static final int LAYOUT_FRAGMENTONBOARDING4SEGMENT2 = 97;

  private static final int LAYOUT_FRAGMENTONBOARDINGFEATURES = 98;

  private static final int LAYOUT_FRAGMENTONBOARDINGFEELIKE = 99;

  /**
   * Index 100 is the last of group 1: (100 - 1) / 50 gives 99 / 50, which truncates to 1, so this
   * layout is built by createDialogSheetBinding and not by the next factory.
   */
  private static final int LAYOUT_FRAGMENTONBOARDINGSLIDE1 = 100;

  /**
   * Index 101 opens group 2, because (101 - 1) / 50 = 2; indices 101 to 150 are all built by
   * createFragmentItemBinding, whose outer switch accepts only that group.
   */
  private static final int LAYOUT_FRAGMENTONBOARDINGSLIDENEW = 101;

  /**
   * Indices 102 and 103 are the only ones whose tags contain a double underscore,
   * fragment_onboarding_ver6_0__1_segment_1_0 and fragment_onboarding_ver6_0__2_segment_1_0, while
   * their resource fields are written fragmentOnboardingVer6_0_1Segment1 and
   * fragmentOnboardingVer6_0_2Segment1. The factory compares the full string, so dropping one
   * underscore from either literal makes that layout throw IllegalArgumentException at bind time.
   */
  private static final int LAYOUT_FRAGMENTONBOARDINGVER60_1SEGMENT1 = 102;

  private static final int LAYOUT_FRAGMENTONBOARDINGVER60_2SEGMENT1 = 103;

  private static final int LAYOUT_FRAGMENTPHOTOPREMIUMRESULT = 104;

  private static final int LAYOUT_FRAGMENTPHOTORESULT = 105;

  private static final int LAYOUT_FRAGMENTSETTING = 106;

  private static final int LAYOUT_FRAGMENTSTYLE = 107;

  /**
   * Index 108, fragment_text_to_image, is bound by Text2ImageBinding, whereas index 109,
   * fragment_text_to_image_in, uses FragmentTextToImageInBinding. The two tags are told apart only
   * by the exact comparison in createFragmentItemBinding, so neither literal may be shortened to a
   * shared prefix.
   */
  private static final int LAYOUT_FRAGMENTTEXTTOIMAGE = 108;

  private static final int LAYOUT_FRAGMENTTEXTTOIMAGEIN = 109;

  private static final int LAYOUT_FRAGMENTUSSLIDEONBOARDING = 110;

  private static final int LAYOUT_FRAGMENTVIDEORESULT = 111;

  private static final int LAYOUT_FRAGMENTVIDEORESULTPREMIUM = 112;

  /**
   * Index 113, in_dialog_bottom_sheet_regenerate, is built as PhotoItemBinding, a name that does
   * not follow the layout. It is a separate index from 57, dialog_bottom_sheet_regenerate, which
   * sits in group 1 and uses DialogBottomSheetRegenerateBinding; the in_ prefix is the only
   * textual difference between their tags.
   */
  private static final int LAYOUT_INDIALOGBOTTOMSHEETREGENERATE = 113;

  private static final int LAYOUT_INDIALOGOBJECTREMOVALRESULTEXIT = 114;

  private static final int LAYOUT_ITEMAIFASHIONSHIMMER = 115;

  private static final int LAYOUT_ITEMCATEGORYCREATEMORERESULT = 116;

  private static final int LAYOUT_ITEMCREATEMORESTYLERESULT = 117;

  /**
   * The underscores in indices 118 and 119 mirror the layouts item_fashion_4_5 and
   * item_fashion_9_16; the resource fields itemFashion4_5 and itemFashion9_16 and the classes
   * ItemFashion4_5Binding and ItemFashion9_16Binding keep the same underscore, so every name for
   * these two layouts contains it.
   */
  private static final int LAYOUT_ITEMFASHION4_5 = 118;

  private static final int LAYOUT_ITEMFASHION9_16 = 119;

  /**
   * Index 120, item_fashion_banner, is built as ImageTitleBinding. The class name gives no hint of
   * the layout, so the case for this constant in createFragmentItemBinding is the link to keep
   * when either the layout or the class is renamed.
   */
  private static final int LAYOUT_ITEMFASHIONBANNER = 120;

  private static final int LAYOUT_ITEMFASHIONCATEGORY = 121;

  private static final int LAYOUT_ITEMINSPIRATION = 122;

  private static final int LAYOUT_ITEMINSPIRATIONCATEGORY = 123;

  private static final int LAYOUT_ITEMLANGUAGE = 124;

  private static final int LAYOUT_ITEMLANGUAGEFIRSTOPEN = 125;

  private static final int LAYOUT_ITEMLANGUAGEOLD = 126;

  private static final int LAYOUT_ITEMLAYOUTUSSUB = 127;

  private static final int LAYOUT_ITEMLFONEWVALUEOLD = 128;

  private static final int LAYOUT_ITEMLFONEWVALUEV1 = 129;

  private static final int LAYOUT_ITEMMINITOOL = 130;

  private static final int LAYOUT_ITEMPACKCHRISTMAS = 131;

  /**
   * Index 132, item_pack_sub_splash, is built as CheckableCardItemBinding, and index 137,
   * item_preview_ai_tool, as SliderItemBinding; in both cases the class name does not follow the
   * layout, and only the tag literal inside the case identifies which layout a view came from.
   */
  private static final int LAYOUT_ITEMPACKSUBSPLASH = 132;

  private static final int LAYOUT_ITEMPHOTO = 133;

  private static final int LAYOUT_ITEMPHOTOADD = 134;

  private static final int LAYOUT_ITEMPHOTOSAVESUCCESS = 135;

  private static final int LAYOUT_ITEMPREMIUMFEATURE = 136;

  private static final int LAYOUT_ITEMPREVIEWAITOOL = 137;

  private static final int LAYOUT_ITEMRESULTPHOTOUS = 138;

  private static final int LAYOUT_ITEMSHIMMERTEXTCATEGORY = 139;

  private static final int LAYOUT_ITEMSTYLEAI = 140;

  private static final int LAYOUT_ITEMSTYLEAICOMING = 141;

  private static final int LAYOUT_ITEMSTYLERESULT = 142;

  private static final int LAYOUT_ITEMSTYLERESULTIN = 143;

  private static final int LAYOUT_ITEMUSMYSTERYBOX = 144;

  /**
   * Index 145 brings together the tag item_video_template_0, the resource field itemDalroRen and
   * the class CardItemBinding. Three unrelated names meet on this one index, so the put in each
   * static table and the case in createFragmentItemBinding have to change together, or
   * getDataBinder and getLayoutId stop agreeing for this layout.
   */
  private static final int LAYOUT_ITEMVIDEOTEMPLATE = 145;

  private static final int LAYOUT_LAYOUTBANNERCOUNTDOWN = 146;

  private static final int LAYOUT_LAYOUTBANNERFASHIONUS = 147;

  private static final int LAYOUT_LAYOUTBOTTOMSHEETCONVERT4 = 148;

  private static final int LAYOUT_LAYOUTCAMERAXRESULT = 149;

  /**
   * Index 150 closes group 2: (150 - 1) / 50 = 149 / 50, which truncates to 2, so it is the last
   * index built by createFragmentItemBinding.
   */
  private static final int LAYOUT_LAYOUTCREATEMORERESULT = 150;

  /**
   * Index 151 opens group 3 because (151 - 1) / 50 = 3; createLayoutBinding takes every index from
   * 151 through 172.
   */
  private static final int LAYOUT_LAYOUTDIALOGMYSTERYBOX = 151;

  private static final int LAYOUT_LAYOUTDIALOGPRIVACY = 152;

  private static final int LAYOUT_LAYOUTDIALOGSAVINGIMAGE = 153;

  private static final int LAYOUT_LAYOUTDIALOGTERMS = 154;

  private static final int LAYOUT_LAYOUTENHANCEGENERATEDFAIL = 155;

  private static final int LAYOUT_LAYOUTFEATUREIAPV2 = 156;

  private static final int LAYOUT_LAYOUTLOADFAILEDSEGMENTOBJ = 157;

  private static final int LAYOUT_LAYOUTLOADINGGENERATING = 158;

  private static final int LAYOUT_LAYOUTNATIVESUCCESSFULLYSHIMMER = 159;

  private static final int LAYOUT_LAYOUTOBJECTREMOVALPREVIEWBOTTOMSHEET = 160;

  private static final int LAYOUT_LAYOUTPREVIEWSTYLEDIALOG = 161;

  /**
   * Index 162, layout_remove_obj_not_detect_obj, is built as ButtonRowBindingImpl, a name
   * unrelated to the layout, so the tag literal in its case is the only textual tie between the
   * two.
   */
  private static final int LAYOUT_LAYOUTREMOVEOBJNOTDETECTOBJ = 162;

  private static final int LAYOUT_LAYOUTSPINNER = 163;

  private static final int LAYOUT_LAYOUTSPINNERITEM = 164;

  private static final int LAYOUT_LAYOUTSUBITEMV1 = 165;

  private static final int LAYOUT_LAYOUTTABVIDEOSOON = 166;

  private static final int LAYOUT_POPUPWINDOWRATIO = 167;

  private static final int LAYOUT_TEXTTOIMAGELOADINGSCREEN = 168;

  private static final int LAYOUT_USDIALOGOBJECTREMOVALRESULTEXIT = 169;

  private static final int LAYOUT_VIEWGENERATEERROR = 170;

  private static final int LAYOUT_VIEWUNLOADRESULTPREMIUMUS = 171;

  /**
   * Index 172 is the highest and equals the number of layouts, which is also the initial capacity
   * passed to INTERNAL_LAYOUT_ID_LOOKUP and idsByTag. A new layout would take 173, and (173 - 1) /
   * 50 = 3 keeps it in createLayoutBinding; indices stay in group 3 up to 200, while 201 gives
   * (201 - 1) / 50 = 4, a group that no factory method handles, so it would need a new method and
   * a new dispatch branch.
   */
  private static final int LAYOUT_VIEWUNLOCKRESULT = 172;

  // Maps layout resource ids to the local indices used by the factory methods below.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(172);

  static {
    // Each put stores the layout's resource id as the key and its local index as the value, so the
    // resource id can be any int the resource fields hold while the index stays within 1 to 172.
    // If two resource fields ever held the same int, the later put would replace the earlier and
    // only the later layout could be bound. The table is complete before any instance exists,
    // because a class's static initializers run when the class is first initialized.
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activityAlleDorPreviewIn, LAYOUT_ACTIVITYAIARTPREVIEWIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activityAiAvatar, LAYOUT_ACTIVITYAIAVATAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activityAiFashionPreview, LAYOUT_ACTIVITYAIFASHIONPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activityAiFashionResult, LAYOUT_ACTIVITYAIFASHIONRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activityAiFashionSaveSuccess, LAYOUT_ACTIVITYAIFASHIONSAVESUCCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activityAiPremiumResult, LAYOUT_ACTIVITYAIPREMIUMRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activityAiResultNew, LAYOUT_ACTIVITYAIRESULTNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activityAiResultNewIn, LAYOUT_ACTIVITYAIRESULTNEWIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activityAiSelection, LAYOUT_ACTIVITYAISELECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activityAiSelectionIn, LAYOUT_ACTIVITYAISELECTIONIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activityCameraxTakePhoto, LAYOUT_ACTIVITYCAMERAXTAKEPHOTO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activityConsentCustom, LAYOUT_ACTIVITYCONSENTCUSTOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activityConsentTutorial, LAYOUT_ACTIVITYCONSENTTUTORIAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activityEnhanceImagePreview, LAYOUT_ACTIVITYENHANCEIMAGEPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activityEnhanceIntro, LAYOUT_ACTIVITYENHANCEINTRO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activityFaq, LAYOUT_ACTIVITYFAQ);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activityGenerateLoading, LAYOUT_ACTIVITYGENERATELOADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activityGenerateLoadingIn, LAYOUT_ACTIVITYGENERATELOADINGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activityGeneratePhoto, LAYOUT_ACTIVITYGENERATEPHOTO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activityGeneratePhotoIn, LAYOUT_ACTIVITYGENERATEPHOTOIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activityHome, LAYOUT_ACTIVITYHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activityHomeUs, LAYOUT_ACTIVITYHOMEUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activityLanguageFirstOpenNew, LAYOUT_ACTIVITYLANGUAGEFIRSTOPENNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activityLanguageFirstOpenSdkNew, LAYOUT_ACTIVITYLANGUAGEFIRSTOPENSDKNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activityLoadingEnhance, LAYOUT_ACTIVITYLOADINGENHANCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activityLockScreen, LAYOUT_ACTIVITYLOCKSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activityMain, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activityOnboardingByStep, LAYOUT_ACTIVITYONBOARDINGBYSTEP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activityOnboardingByStepNew, LAYOUT_ACTIVITYONBOARDINGBYSTEPNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activityOnboardingNew, LAYOUT_ACTIVITYONBOARDINGNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activityOnboardingV2, LAYOUT_ACTIVITYONBOARDINGV2);
        // The key activitySynevanIntro is filed under the constant for index 32, so the key and
        // constant names do not match textually; the same holds for the put for
        // activitySaveSuccessSynevan. Renaming either resource field must update its put here as
        // well as its idsByTag entry, otherwise getDataBinder returns null for that layout.
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activitySynevanIntro, LAYOUT_ACTIVITYOUTPAINTINGINTRO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activityPremium, LAYOUT_ACTIVITYPREMIUM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activityRemoveObject, LAYOUT_ACTIVITYREMOVEOBJECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activityResultEnhance, LAYOUT_ACTIVITYRESULTENHANCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activityResultVideoUnavailableIn, LAYOUT_ACTIVITYRESULTVIDEOUNAVAILABLEIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activitySampleDynamicFeature, LAYOUT_ACTIVITYSAMPLEDYNAMICFEATURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activitySaveSuccessSynevan, LAYOUT_ACTIVITYSAVESUCCESSOUTPAINTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activitySaveSuccessTextToImage, LAYOUT_ACTIVITYSAVESUCCESSTEXTTOIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activitySaveSuccessfully, LAYOUT_ACTIVITYSAVESUCCESSFULLY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activitySaveSuccessfullyEnhance, LAYOUT_ACTIVITYSAVESUCCESSFULLYENHANCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activitySaveSuccessfullyIn, LAYOUT_ACTIVITYSAVESUCCESSFULLYIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activitySplash, LAYOUT_ACTIVITYSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activityTextToImageDownloadingIndia, LAYOUT_ACTIVITYTEXTTOIMAGEDOWNLOADINGINDIA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activityUsOnboarding, LAYOUT_ACTIVITYUSONBOARDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.activityUsTextToImageResult, LAYOUT_ACTIVITYUSTEXTTOIMAGERESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.adapterFashionCategory, LAYOUT_ADAPTERFASHIONCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.adapterFashionPreviewStyle, LAYOUT_ADAPTERFASHIONPREVIEWSTYLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.adapterObjectDetected, LAYOUT_ADAPTEROBJECTDETECTED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.adapterPhotoSelection, LAYOUT_ADAPTERPHOTOSELECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.bottomSheetPremiumExit, LAYOUT_BOTTOMSHEETPREMIUMEXIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.bottomSheetShareTextToImage, LAYOUT_BOTTOMSHEETSHARETEXTTOIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.customNativeResult, LAYOUT_CUSTOMNATIVERESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.customNativeShimmerResult, LAYOUT_CUSTOMNATIVESHIMMERRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.dialogBottomRemoveAdsResult, LAYOUT_DIALOGBOTTOMREMOVEADSRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.dialogBottomSheetAdvancedSettings, LAYOUT_DIALOGBOTTOMSHEETADVANCEDSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.dialogBottomSheetRegenerate, LAYOUT_DIALOGBOTTOMSHEETREGENERATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.dialogBottomSheetSave, LAYOUT_DIALOGBOTTOMSHEETSAVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.dialogBottomSheetUnlock, LAYOUT_DIALOGBOTTOMSHEETUNLOCK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.dialogChooseStyle, LAYOUT_DIALOGCHOOSESTYLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.dialogDeleteItemTextToImage, LAYOUT_DIALOGDELETEITEMTEXTTOIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.dialogDownloadPhotoUs, LAYOUT_DIALOGDOWNLOADPHOTOUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.dialogDownloadVideoUs, LAYOUT_DIALOGDOWNLOADVIDEOUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.dialogEnhanceExitResult, LAYOUT_DIALOGENHANCEEXITRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.dialogInInspirationDetail, LAYOUT_DIALOGININSPIRATIONDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.dialogInspirationDetail, LAYOUT_DIALOGINSPIRATIONDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.dialogLostFashionConcept, LAYOUT_DIALOGLOSTFASHIONCONCEPT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.dialogPopupSub, LAYOUT_DIALOGPOPUPSUB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.dialogPopupSubByConvert, LAYOUT_DIALOGPOPUPSUBBYCONVERT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.dialogPremiumNotAvailable, LAYOUT_DIALOGPREMIUMNOTAVAILABLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.dialogPurchaseFashionConcept, LAYOUT_DIALOGPURCHASEFASHIONCONCEPT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.dialogRemind, LAYOUT_DIALOGREMIND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.dialogRemoveWatermark, LAYOUT_DIALOGREMOVEWATERMARK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.dialogSaveSuccess, LAYOUT_DIALOGSAVESUCCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.dialogUnlockStyle, LAYOUT_DIALOGUNLOCKSTYLE);
        // fragmentAlleDor maps to index 76 and fragmentInAlleDor to index 83; both constants
        // contain AIART instead of the field names, so each pairing exists only in these puts and
        // in the matching idsByTag entries.
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.fragmentAlleDor, LAYOUT_FRAGMENTAIART);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.fragmentAiAvatar, LAYOUT_FRAGMENTAIAVATAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.fragmentAiFashion, LAYOUT_FRAGMENTAIFASHION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.fragmentAiFashionPickPhoto, LAYOUT_FRAGMENTAIFASHIONPICKPHOTO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.fragmentAiTools, LAYOUT_FRAGMENTAITOOLS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.fragmentBannerHome, LAYOUT_FRAGMENTBANNERHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.fragmentBannerHomeUs, LAYOUT_FRAGMENTBANNERHOMEUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.fragmentInAlleDor, LAYOUT_FRAGMENTINAIART);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.fragmentInterestOnboarding, LAYOUT_FRAGMENTINTERESTONBOARDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.fragmentLanguage, LAYOUT_FRAGMENTLANGUAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.fragmentOnBoardingFullscreenSdk, LAYOUT_FRAGMENTONBOARDINGFULLSCREENSDK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.fragmentOnBoardingNativeFullScreen, LAYOUT_FRAGMENTONBOARDINGNATIVEFULLSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.fragmentOnboarding1, LAYOUT_FRAGMENTONBOARDING1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.fragmentOnboarding1Segment1, LAYOUT_FRAGMENTONBOARDING1SEGMENT1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.fragmentOnboarding1Segment2, LAYOUT_FRAGMENTONBOARDING1SEGMENT2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.fragmentOnboarding1Segment3, LAYOUT_FRAGMENTONBOARDING1SEGMENT3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.fragmentOnboarding1Segment4, LAYOUT_FRAGMENTONBOARDING1SEGMENT4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.fragmentOnboarding1Segment5, LAYOUT_FRAGMENTONBOARDING1SEGMENT5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.fragmentOnboarding2Segment1, LAYOUT_FRAGMENTONBOARDING2SEGMENT1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.fragmentOnboarding2Segment2, LAYOUT_FRAGMENTONBOARDING2SEGMENT2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.fragmentOnboarding4Segment1, LAYOUT_FRAGMENTONBOARDING4SEGMENT1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.fragmentOnboarding4Segment2, LAYOUT_FRAGMENTONBOARDING4SEGMENT2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.fragmentOnboardingFeatures, LAYOUT_FRAGMENTONBOARDINGFEATURES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.fragmentOnboardingFeelike, LAYOUT_FRAGMENTONBOARDINGFEELIKE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.fragmentOnboardingSlide1, LAYOUT_FRAGMENTONBOARDINGSLIDE1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.fragmentOnboardingSlideNew, LAYOUT_FRAGMENTONBOARDINGSLIDENEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.fragmentOnboardingVer6_0_1Segment1, LAYOUT_FRAGMENTONBOARDINGVER60_1SEGMENT1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.fragmentOnboardingVer6_0_2Segment1, LAYOUT_FRAGMENTONBOARDINGVER60_2SEGMENT1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.fragmentPhotoPremiumResult, LAYOUT_FRAGMENTPHOTOPREMIUMRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.fragmentPhotoResult, LAYOUT_FRAGMENTPHOTORESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.fragmentSetting, LAYOUT_FRAGMENTSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.fragmentStyle, LAYOUT_FRAGMENTSTYLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.fragmentTextToImage, LAYOUT_FRAGMENTTEXTTOIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.fragmentTextToImageIn, LAYOUT_FRAGMENTTEXTTOIMAGEIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.fragmentUsSlideOnboarding, LAYOUT_FRAGMENTUSSLIDEONBOARDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.fragmentVideoResult, LAYOUT_FRAGMENTVIDEORESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.fragmentVideoResultPremium, LAYOUT_FRAGMENTVIDEORESULTPREMIUM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.inDialogBottomSheetRegenerate, LAYOUT_INDIALOGBOTTOMSHEETREGENERATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.inDialogObjectRemovalResultExit, LAYOUT_INDIALOGOBJECTREMOVALRESULTEXIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.itemAiFashionShimmer, LAYOUT_ITEMAIFASHIONSHIMMER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.itemCategoryCreateMoreResult, LAYOUT_ITEMCATEGORYCREATEMORERESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.itemCreateMoreStyleResult, LAYOUT_ITEMCREATEMORESTYLERESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.itemFashion4_5, LAYOUT_ITEMFASHION4_5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.itemFashion9_16, LAYOUT_ITEMFASHION9_16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.itemFashionBanner, LAYOUT_ITEMFASHIONBANNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.itemFashionCategory, LAYOUT_ITEMFASHIONCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.itemInspiration, LAYOUT_ITEMINSPIRATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.itemInspirationCategory, LAYOUT_ITEMINSPIRATIONCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.itemLanguage, LAYOUT_ITEMLANGUAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.itemLanguageFirstOpen, LAYOUT_ITEMLANGUAGEFIRSTOPEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.itemLanguageOld, LAYOUT_ITEMLANGUAGEOLD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.itemLayoutUsSub, LAYOUT_ITEMLAYOUTUSSUB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.itemLfoNewValueOld, LAYOUT_ITEMLFONEWVALUEOLD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.itemLfoNewValueV1, LAYOUT_ITEMLFONEWVALUEV1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.itemMiniTool, LAYOUT_ITEMMINITOOL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.itemPackChristmas, LAYOUT_ITEMPACKCHRISTMAS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.itemPackSubSplash, LAYOUT_ITEMPACKSUBSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.itemPhoto, LAYOUT_ITEMPHOTO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.itemPhotoAdd, LAYOUT_ITEMPHOTOADD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.itemPhotoSaveSuccess, LAYOUT_ITEMPHOTOSAVESUCCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.itemPremiumFeature, LAYOUT_ITEMPREMIUMFEATURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.itemPreviewAiTool, LAYOUT_ITEMPREVIEWAITOOL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.itemResultPhotoUs, LAYOUT_ITEMRESULTPHOTOUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.itemShimmerTextCategory, LAYOUT_ITEMSHIMMERTEXTCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.itemStyleAi, LAYOUT_ITEMSTYLEAI);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.itemStyleAiComing, LAYOUT_ITEMSTYLEAICOMING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.itemStyleResult, LAYOUT_ITEMSTYLERESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.itemStyleResultIn, LAYOUT_ITEMSTYLERESULTIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.itemUsMysteryBox, LAYOUT_ITEMUSMYSTERYBOX);
        // itemDalroRen maps to index 145, the constant named for the video template layout. A
        // search for the field name finds this put and the idsByTag entry but nothing in the
        // factories, which work purely from the constant.
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.itemDalroRen, LAYOUT_ITEMVIDEOTEMPLATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.layoutBannerCountdown, LAYOUT_LAYOUTBANNERCOUNTDOWN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.layoutBannerFashionUs, LAYOUT_LAYOUTBANNERFASHIONUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.layoutBottomSheetConvert4, LAYOUT_LAYOUTBOTTOMSHEETCONVERT4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.layoutCameraxResult, LAYOUT_LAYOUTCAMERAXRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.layoutCreateMoreResult, LAYOUT_LAYOUTCREATEMORERESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.layoutDialogMysteryBox, LAYOUT_LAYOUTDIALOGMYSTERYBOX);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.layoutDialogPrivacy, LAYOUT_LAYOUTDIALOGPRIVACY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.layoutDialogSavingImage, LAYOUT_LAYOUTDIALOGSAVINGIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.layoutDialogTerms, LAYOUT_LAYOUTDIALOGTERMS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.layoutEnhanceGeneratedFail, LAYOUT_LAYOUTENHANCEGENERATEDFAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.layoutFeatureIapV2, LAYOUT_LAYOUTFEATUREIAPV2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.layoutLoadFailedSegmentObj, LAYOUT_LAYOUTLOADFAILEDSEGMENTOBJ);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.layoutLoadingGenerating, LAYOUT_LAYOUTLOADINGGENERATING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.layoutNativeSuccessfullyShimmer, LAYOUT_LAYOUTNATIVESUCCESSFULLYSHIMMER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.layoutObjectRemovalPreviewBottomSheet, LAYOUT_LAYOUTOBJECTREMOVALPREVIEWBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.layoutPreviewStyleDialog, LAYOUT_LAYOUTPREVIEWSTYLEDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.layoutRemoveObjNotDetectObj, LAYOUT_LAYOUTREMOVEOBJNOTDETECTOBJ);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.layoutSpinner, LAYOUT_LAYOUTSPINNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.layoutSpinnerItem, LAYOUT_LAYOUTSPINNERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.layoutSubItemV1, LAYOUT_LAYOUTSUBITEMV1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.layoutTabVideoSoon, LAYOUT_LAYOUTTABVIDEOSOON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.popupWindowRatio, LAYOUT_POPUPWINDOWRATIO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.textToImageLoadingScreen, LAYOUT_TEXTTOIMAGELOADINGSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.usDialogObjectRemovalResultExit, LAYOUT_USDIALOGOBJECTREMOVALRESULTEXIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.viewGenerateError, LAYOUT_VIEWGENERATEERROR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.viewUnloadResultPremiumUs, LAYOUT_VIEWUNLOADRESULTPREMIUMUS);
        // The last put fills the 172nd entry. SparseIntArray keeps its keys sorted and get uses a
        // binary search, so each lookup costs a logarithmic number of comparisons whatever order
        // these puts are written in.
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsSetOne.viewUnlockResult, LAYOUT_VIEWUNLOCKRESULT);
  }

  /**
   * Builds the binding for local indices 1 to 50 and returns null for any index outside that
   * range. The view's tag must equal the single string listed for that index; a match constructs
   * the binding class with the given component and view, and any other tag throws
   * IllegalArgumentException. A view inflated from a different layout therefore fails loudly here
   * instead of being wrapped in a binding class that expects other child views.
   */
  private ViewDataBinding createActivityAdapterBinding(DataBindingComponent component, View view, int id,
      Object tag) {
    // (id - 1) / 50 selects the group: 1 and 50 both give 0, while 51 gives 1 and falls to the
    // final null. Java integer division truncates toward zero, so id 0 also gives (0 - 1) / 50 = 0
    // and enters this block, where no inner case matches; the break then leads to the same null.
    switch((id - 1) / 50) {
      case 0:  {
        switch(id) {
          case  LAYOUT_ACTIVITYAIARTPREVIEWIN: {
            // The literal is the receiver of equals, so a tag of another type simply compares
            // false and leads to the exception below, and the comparison is exact and
            // case-sensitive. getDataBinder has already rejected a null tag, so every case in
            // every factory sees a non-null value.
            if ("layout/activity_ai_art_preview_in_0".equals(tag)) {
              return new ActivityAlleDorPreviewInBinding(component, view);
            }
            // The message names the layout without the layout/ prefix and the _0 suffix and
            // appends the received tag through string concatenation, so a view carrying another
            // layout's tag shows both names in the stack trace.
            throw new IllegalArgumentException("The tag for activity_ai_art_preview_in is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYAIAVATAR: {
            if ("layout/activity_ai_avatar_0".equals(tag)) {
              return new ActivityAiAvatarBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_ai_avatar is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYAIFASHIONPREVIEW: {
            if ("layout/activity_ai_fashion_preview_0".equals(tag)) {
              return new ActivityAiFashionPreviewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_ai_fashion_preview is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYAIFASHIONRESULT: {
            if ("layout/activity_ai_fashion_result_0".equals(tag)) {
              return new ActivityAiFashionResultBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_ai_fashion_result is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYAIFASHIONSAVESUCCESS: {
            if ("layout/activity_ai_fashion_save_success_0".equals(tag)) {
              return new ActivityAiFashionSaveSuccessBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_ai_fashion_save_success is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYAIPREMIUMRESULT: {
            if ("layout/activity_ai_premium_result_0".equals(tag)) {
              return new ActivityAiPremiumResultBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_ai_premium_result is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYAIRESULTNEW: {
            if ("layout/activity_ai_result_new_0".equals(tag)) {
              return new ActivityAiResultNewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_ai_result_new is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYAIRESULTNEWIN: {
            if ("layout/activity_ai_result_new_in_0".equals(tag)) {
              return new ActivityAiResultNewInBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_ai_result_new_in is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYAISELECTION: {
            if ("layout/activity_ai_selection_0".equals(tag)) {
              return new ActivityAiSelectionBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_ai_selection is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYAISELECTIONIN: {
            if ("layout/activity_ai_selection_in_0".equals(tag)) {
              return new ActivityAiSelectionInBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_ai_selection_in is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCAMERAXTAKEPHOTO: {
            if ("layout/activity_camerax_take_photo_0".equals(tag)) {
              return new ActivityCameraxTakePhotoBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_camerax_take_photo is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCONSENTCUSTOM: {
            if ("layout/activity_consent_custom_0".equals(tag)) {
              return new CardItemBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_consent_custom is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCONSENTTUTORIAL: {
            if ("layout/activity_consent_tutorial_0".equals(tag)) {
              return new ActivityConsentTutorialBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_consent_tutorial is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYENHANCEIMAGEPREVIEW: {
            if ("layout/activity_enhance_image_preview_0".equals(tag)) {
              return new ActivityEnhanceImagePreviewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_enhance_image_preview is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYENHANCEINTRO: {
            if ("layout/activity_enhance_intro_0".equals(tag)) {
              return new ActivityEnhanceIntroBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_enhance_intro is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYFAQ: {
            if ("layout/activity_faq_0".equals(tag)) {
              return new ActivityFaqBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_faq is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYGENERATELOADING: {
            if ("layout/activity_generate_loading_0".equals(tag)) {
              return new ActivityGenerateLoadingBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_generate_loading is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYGENERATELOADINGIN: {
            if ("layout/activity_generate_loading_in_0".equals(tag)) {
              return new ActivityGenerateLoadingInBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_generate_loading_in is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYGENERATEPHOTO: {
            if ("layout/activity_generate_photo_0".equals(tag)) {
              return new ActivityGeneratePhotoBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_generate_photo is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYGENERATEPHOTOIN: {
            if ("layout/activity_generate_photo_in_0".equals(tag)) {
              return new MainScreenBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_generate_photo_in is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYHOME: {
            if ("layout/activity_home_0".equals(tag)) {
              return new ActivityHomeBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYHOMEUS: {
            if ("layout/activity_home_us_0".equals(tag)) {
              return new ActivityHomeUsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_home_us is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYLANGUAGEFIRSTOPENNEW: {
            if ("layout/activity_language_first_open_new_0".equals(tag)) {
              return new ActivityLanguageFirstOpenNewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_language_first_open_new is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYLANGUAGEFIRSTOPENSDKNEW: {
            if ("layout/activity_language_first_open_sdk_new_0".equals(tag)) {
              return new ActivityLanguageFirstOpenSdkNewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_language_first_open_sdk_new is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYLOADINGENHANCE: {
            if ("layout/activity_loading_enhance_0".equals(tag)) {
              return new ActivityLoadingEnhanceBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_loading_enhance is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYLOCKSCREEN: {
            if ("layout/activity_lock_screen_0".equals(tag)) {
              return new ActivityLockScreenBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_lock_screen is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYMAIN: {
            if ("layout/activity_main_0".equals(tag)) {
              return new ActivityMainBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYONBOARDINGBYSTEP: {
            if ("layout/activity_onboarding_by_step_0".equals(tag)) {
              return new ActivityOnboardingByStepBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_onboarding_by_step is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYONBOARDINGBYSTEPNEW: {
            if ("layout/activity_onboarding_by_step_new_0".equals(tag)) {
              return new ActivityOnboardingByStepNewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_onboarding_by_step_new is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYONBOARDINGNEW: {
            if ("layout/activity_onboarding_new_0".equals(tag)) {
              return new ActivityOnboardingNewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_onboarding_new is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYONBOARDINGV2: {
            if ("layout/activity_onboarding_v2_0".equals(tag)) {
              return new ActivityOnboardingV2Binding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_onboarding_v2 is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYOUTPAINTINGINTRO: {
            // The tag checked here is activity_synevan_intro_0 even though the case label uses the
            // constant for index 32; the string must stay equal to the key stored for
            // activitySynevanIntro in idsByTag so that getLayoutId and this check agree.
            if ("layout/activity_synevan_intro_0".equals(tag)) {
              // SyneVanIntroActivity binds this layout as SyneVanIntroBinding (its three views)
              return new SyneVanIntroBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_synevan_intro is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYPREMIUM: {
            if ("layout/activity_premium_0".equals(tag)) {
              return new ActivityPremiumBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_premium is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYREMOVEOBJECT: {
            if ("layout/activity_remove_object_0".equals(tag)) {
              return new ActivityRemoveObjectBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_remove_object is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYRESULTENHANCE: {
            if ("layout/activity_result_enhance_0".equals(tag)) {
              return new ActivityResultEnhanceBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_result_enhance is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYRESULTVIDEOUNAVAILABLEIN: {
            if ("layout/activity_result_video_unavailable_in_0".equals(tag)) {
              return new ActivityResultVideoUnavailableInBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_result_video_unavailable_in is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYSAMPLEDYNAMICFEATURE: {
            if ("layout/activity_sample_dynamic_feature_0".equals(tag)) {
              return new ActivitySampleDynamicFeatureBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_sample_dynamic_feature is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYSAVESUCCESSOUTPAINTING: {
            if ("layout/activity_save_success_synevan_0".equals(tag)) {
              // activity_save_success_synevan is bound by OnboardingBinding2. Keep this
              // pairing when renaming either side, because no other line ties them together.
              return new OnboardingBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_save_success_synevan is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYSAVESUCCESSTEXTTOIMAGE: {
            if ("layout/activity_save_success_text_to_image_0".equals(tag)) {
              return new ActivitySaveSuccessTextToImageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_save_success_text_to_image is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYSAVESUCCESSFULLY: {
            if ("layout/activity_save_successfully_0".equals(tag)) {
              return new ActivitySaveSuccessfullyBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_save_successfully is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYSAVESUCCESSFULLYENHANCE: {
            if ("layout/activity_save_successfully_enhance_0".equals(tag)) {
              return new ActivitySaveSuccessfullyEnhanceBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_save_successfully_enhance is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYSAVESUCCESSFULLYIN: {
            if ("layout/activity_save_successfully_in_0".equals(tag)) {
              return new ActivitySaveSuccessfullyInBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_save_successfully_in is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYSPLASH: {
            if ("layout/activity_splash_0".equals(tag)) {
              return new ActivitySplashBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYTEXTTOIMAGEDOWNLOADINGINDIA: {
            if ("layout/activity_text_to_image_downloading_india_0".equals(tag)) {
              return new ActivityTextToImageDownloadingIndiaBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_text_to_image_downloading_india is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYUSONBOARDING: {
            if ("layout/activity_us_onboarding_0".equals(tag)) {
              return new ActivityUsOnboardingBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_us_onboarding is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYUSTEXTTOIMAGERESULT: {
            if ("layout/activity_us_text_to_image_result_0".equals(tag)) {
              return new ActivityUsTextToImageResultBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_us_text_to_image_result is invalid. Received: " + tag);
          }
          case  LAYOUT_ADAPTERFASHIONCATEGORY: {
            if ("layout/adapter_fashion_category_0".equals(tag)) {
              return new AdapterFashionCategoryBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for adapter_fashion_category is invalid. Received: " + tag);
          }
          case  LAYOUT_ADAPTERFASHIONPREVIEWSTYLE: {
            if ("layout/adapter_fashion_preview_style_0".equals(tag)) {
              return new AdapterFashionPreviewStyleBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for adapter_fashion_preview_style is invalid. Received: " + tag);
          }
          case  LAYOUT_ADAPTEROBJECTDETECTED: {
            if ("layout/adapter_object_detected_0".equals(tag)) {
              return new AdapterObjectDetectedBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for adapter_object_detected is invalid. Received: " + tag);
          }
          // Index 50 is the last case this method can reach. Every index from 1 to 50 has its own
          // case, so for a valid index the inner switch always returns a binding or throws before
          // reaching the break below.
          case  LAYOUT_ADAPTERPHOTOSELECTION: {
            if ("layout/adapter_photo_selection_0".equals(tag)) {
              return new AdapterPhotoSelectionBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for adapter_photo_selection is invalid. Received: " + tag);
          }
        }
        // The break is reached only when the group is 0 but no inner case matches, which among
        // ints happens for 0 and the negative ids down to -48, since (-48 - 1) / 50 = -49 / 50
        // truncates to 0.
        break;
      }
    }
    // An index outside group 0, such as 51, skips the outer case entirely and returns null.
    // getDataBinder routes only indices 1 to 50 here, so along that path this return is not
    // reached.
    return null;
  }

  /**
   * Builds the binding for local indices 51 to 100 by the same rule: an exact tag match constructs
   * the class, any other tag throws, and an index from another group returns null. The range mixes
   * sheet, dialog and fragment layouts because the split follows index order only.
   */
  private ViewDataBinding createDialogSheetBinding(DataBindingComponent component, View view, int id,
      Object tag) {
    // For indices 51 to 100, id - 1 runs from 50 to 99, and dividing by 50 gives 1; index 101
    // gives 100 / 50 = 2 and falls through to the null at the end of the method.
    switch((id - 1) / 50) {
      case 1:  {
        switch(id) {
          // Index 51 is the first case of group 1. As in every factory, the inner switch matches
          // the full local index rather than its position within the group, so the order of the
          // cases does not affect the result.
          case  LAYOUT_BOTTOMSHEETPREMIUMEXIT: {
            if ("layout/bottom_sheet_premium_exit_0".equals(tag)) {
              return new BottomSheetPremiumExitBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for bottom_sheet_premium_exit is invalid. Received: " + tag);
          }
          case  LAYOUT_BOTTOMSHEETSHARETEXTTOIMAGE: {
            if ("layout/bottom_sheet_share_text_to_image_0".equals(tag)) {
              return new BottomSheetShareTextToImageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for bottom_sheet_share_text_to_image is invalid. Received: " + tag);
          }
          case  LAYOUT_CUSTOMNATIVERESULT: {
            if ("layout/custom_native_result_0".equals(tag)) {
              return new CustomNativeResultBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for custom_native_result is invalid. Received: " + tag);
          }
          case  LAYOUT_CUSTOMNATIVESHIMMERRESULT: {
            if ("layout/custom_native_shimmer_result_0".equals(tag)) {
              return new CustomNativeShimmerResultBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for custom_native_shimmer_result is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGBOTTOMREMOVEADSRESULT: {
            if ("layout/dialog_bottom_remove_ads_result_0".equals(tag)) {
              return new DialogBottomRemoveAdsResultBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_bottom_remove_ads_result is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGBOTTOMSHEETADVANCEDSETTINGS: {
            if ("layout/dialog_bottom_sheet_advanced_settings_0".equals(tag)) {
              return new DialogBottomSheetAdvancedSettingsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_bottom_sheet_advanced_settings is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGBOTTOMSHEETREGENERATE: {
            if ("layout/dialog_bottom_sheet_regenerate_0".equals(tag)) {
              return new DialogBottomSheetRegenerateBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_bottom_sheet_regenerate is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGBOTTOMSHEETSAVE: {
            if ("layout/dialog_bottom_sheet_save_0".equals(tag)) {
              // The tag dialog_bottom_sheet_save_0 builds GradientTextBinding, so renaming either
              // the layout or the class must update this case, the message below and the idsByTag
              // key together.
              return new GradientTextBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_bottom_sheet_save is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGBOTTOMSHEETUNLOCK: {
            if ("layout/dialog_bottom_sheet_unlock_0".equals(tag)) {
              return new DialogBottomSheetUnlockBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_bottom_sheet_unlock is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGCHOOSESTYLE: {
            if ("layout/dialog_choose_style_0".equals(tag)) {
              return new DialogChooseStyleBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_choose_style is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGDELETEITEMTEXTTOIMAGE: {
            if ("layout/dialog_delete_item_text_to_image_0".equals(tag)) {
              return new DialogDeleteItemTextToImageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_delete_item_text_to_image is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGDOWNLOADPHOTOUS: {
            if ("layout/dialog_download_photo_us_0".equals(tag)) {
              return new DialogDownloadPhotoUsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_download_photo_us is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGDOWNLOADVIDEOUS: {
            if ("layout/dialog_download_video_us_0".equals(tag)) {
              return new DialogDownloadVideoUsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_download_video_us is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGENHANCEEXITRESULT: {
            if ("layout/dialog_enhance_exit_result_0".equals(tag)) {
              return new DialogEnhanceExitResultBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_enhance_exit_result is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGININSPIRATIONDETAIL: {
            if ("layout/dialog_in_inspiration_detail_0".equals(tag)) {
              return new DialogInInspirationDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_in_inspiration_detail is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGINSPIRATIONDETAIL: {
            if ("layout/dialog_inspiration_detail_0".equals(tag)) {
              return new DialogInspirationDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_inspiration_detail is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGLOSTFASHIONCONCEPT: {
            if ("layout/dialog_lost_fashion_concept_0".equals(tag)) {
              return new DialogLostFashionConceptBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_lost_fashion_concept is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGPOPUPSUB: {
            if ("layout/dialog_popup_sub_0".equals(tag)) {
              return new DialogPopupSubBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_popup_sub is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGPOPUPSUBBYCONVERT: {
            if ("layout/dialog_popup_sub_by_convert_0".equals(tag)) {
              return new DialogPopupSubByConvertBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_popup_sub_by_convert is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGPREMIUMNOTAVAILABLE: {
            if ("layout/dialog_premium_not_available_0".equals(tag)) {
              return new DialogPremiumNotAvailableBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_premium_not_available is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGPURCHASEFASHIONCONCEPT: {
            if ("layout/dialog_purchase_fashion_concept_0".equals(tag)) {
              return new DialogPurchaseFashionConceptBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_purchase_fashion_concept is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGREMIND: {
            if ("layout/dialog_remind_0".equals(tag)) {
              return new DialogRemindBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_remind is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGREMOVEWATERMARK: {
            if ("layout/dialog_remove_watermark_0".equals(tag)) {
              return new DialogRemoveWatermarkBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_remove_watermark is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGSAVESUCCESS: {
            if ("layout/dialog_save_success_0".equals(tag)) {
              return new DialogSaveSuccessBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_save_success is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGUNLOCKSTYLE: {
            if ("layout/dialog_unlock_style_0".equals(tag)) {
              return new DialogUnlockStyleBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_unlock_style is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTAIART: {
            if ("layout/fragment_ai_art_0".equals(tag)) {
              // The tag literal here uses ai_art while the class and the resource field use
              // AlleDor; renaming the layout changes the tag and requires updating this literal,
              // the message and the idsByTag key.
              return new FragmentAlleDorBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_ai_art is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTAIAVATAR: {
            if ("layout/fragment_ai_avatar_0".equals(tag)) {
              return new FragmentAiAvatarBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_ai_avatar is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTAIFASHION: {
            if ("layout/fragment_ai_fashion_0".equals(tag)) {
              return new FragmentAiFashionBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_ai_fashion is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTAIFASHIONPICKPHOTO: {
            if ("layout/fragment_ai_fashion_pick_photo_0".equals(tag)) {
              return new FragmentAiFashionPickPhotoBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_ai_fashion_pick_photo is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTAITOOLS: {
            if ("layout/fragment_ai_tools_0".equals(tag)) {
              return new FragmentAiToolsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_ai_tools is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTBANNERHOME: {
            if ("layout/fragment_banner_home_0".equals(tag)) {
              return new FragmentBannerHomeBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_banner_home is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTBANNERHOMEUS: {
            if ("layout/fragment_banner_home_us_0".equals(tag)) {
              return new FragmentBannerHomeUsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_banner_home_us is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTINAIART: {
            if ("layout/fragment_in_ai_art_0".equals(tag)) {
              return new FragmentInAlleDorBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_in_ai_art is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTINTERESTONBOARDING: {
            if ("layout/fragment_interest_onboarding_0".equals(tag)) {
              return new FragmentInterestOnboardingBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_interest_onboarding is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTLANGUAGE: {
            if ("layout/fragment_language_0".equals(tag)) {
              return new FragmentLanguageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_language is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTONBOARDINGFULLSCREENSDK: {
            if ("layout/fragment_on_boarding_fullscreen_sdk_0".equals(tag)) {
              return new FragmentOnBoardingFullscreenSdkBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_on_boarding_fullscreen_sdk is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTONBOARDINGNATIVEFULLSCREEN: {
            if ("layout/fragment_on_boarding_native_full_screen_0".equals(tag)) {
              return new FragmentOnBoardingNativeFullScreenBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_on_boarding_native_full_screen is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTONBOARDING1: {
            if ("layout/fragment_onboarding_1_0".equals(tag)) {
              // fragment_onboarding_1 builds VslOnboardingBinding, and each of the segment layouts
              // that follow has its own case and its own class, so a change to this case leaves
              // the segments untouched.
              return new VslOnboardingBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_onboarding_1 is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTONBOARDING1SEGMENT1: {
            if ("layout/fragment_onboarding_1_segment_1_0".equals(tag)) {
              return new FragmentOnboarding1Segment1Binding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_onboarding_1_segment_1 is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTONBOARDING1SEGMENT2: {
            if ("layout/fragment_onboarding_1_segment_2_0".equals(tag)) {
              return new FragmentOnboarding1Segment2Binding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_onboarding_1_segment_2 is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTONBOARDING1SEGMENT3: {
            if ("layout/fragment_onboarding_1_segment_3_0".equals(tag)) {
              return new FragmentOnboarding1Segment3Binding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_onboarding_1_segment_3 is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTONBOARDING1SEGMENT4: {
            if ("layout/fragment_onboarding_1_segment_4_0".equals(tag)) {
              return new FragmentOnboarding1Segment4Binding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_onboarding_1_segment_4 is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTONBOARDING1SEGMENT5: {
            if ("layout/fragment_onboarding_1_segment_5_0".equals(tag)) {
              return new FragmentOnboarding1Segment5Binding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_onboarding_1_segment_5 is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTONBOARDING2SEGMENT1: {
            if ("layout/fragment_onboarding_2_segment_1_0".equals(tag)) {
              return new FragmentOnboarding2Segment1Binding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_onboarding_2_segment_1 is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTONBOARDING2SEGMENT2: {
            if ("layout/fragment_onboarding_2_segment_2_0".equals(tag)) {
              return new FragmentOnboarding2Segment2Binding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_onboarding_2_segment_2 is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTONBOARDING4SEGMENT1: {
            if ("layout/fragment_onboarding_4_segment_1_0".equals(tag)) {
              return new FragmentOnboarding4Segment1Binding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_onboarding_4_segment_1 is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTONBOARDING4SEGMENT2: {
            if ("layout/fragment_onboarding_4_segment_2_0".equals(tag)) {
              return new FragmentOnboarding4Segment2Binding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_onboarding_4_segment_2 is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTONBOARDINGFEATURES: {
            if ("layout/fragment_onboarding_features_0".equals(tag)) {
              return new FragmentOnboardingFeaturesBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_onboarding_features is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTONBOARDINGFEELIKE: {
            if ("layout/fragment_onboarding_feelike_0".equals(tag)) {
              return new FragmentOnboardingFeelikeBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_onboarding_feelike is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTONBOARDINGSLIDE1: {
            if ("layout/fragment_onboarding_slide1_0".equals(tag)) {
              return new FragmentOnboardingSlide1Binding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_onboarding_slide1 is invalid. Received: " + tag);
          }
        }
        // The break is reached only for an index in group 1 with no case here; getDataBinder
        // cannot produce one, because every index from 51 to 100 has a case above.
        break;
      }
    }
    return null;
  }

  /**
   * Builds bindings for local indices 101 to 150, covering fragment, item and layout files in
   * index order, with the same tag rule: an equal tag builds, another tag throws, an index from
   * another group returns null. Several of its cases construct classes whose names do not follow
   * their layouts, so a case in this range is best located through its LAYOUT_ constant.
   */
  private ViewDataBinding createFragmentItemBinding(DataBindingComponent component, View view, int id,
      Object tag) {
    // Indices 101 to 150 give (id - 1) / 50 = 2: 101 gives 100 / 50 and 150 gives 149 / 50, both 2
    // after truncation, while 151 gives 3 and ends at the null below.
    switch((id - 1) / 50) {
      case 2:  {
        switch(id) {
          // Index 101, fragment_onboarding_slide_new, is the first case of group 2; it is matched
          // by value, so inserting or reordering cases inside this inner switch never changes
          // which class an index builds.
          case  LAYOUT_FRAGMENTONBOARDINGSLIDENEW: {
            if ("layout/fragment_onboarding_slide_new_0".equals(tag)) {
              return new FragmentOnboardingSlideNewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_onboarding_slide_new is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTONBOARDINGVER60_1SEGMENT1: {
            // The tag keeps the double underscore of the layout name
            // fragment_onboarding_ver6_0__1_segment_1, while the class name
            // FragmentOnboardingVer6Segment1Binding omits the 0 and the 1, so the class name alone
            // does not show which of the two ver6 layouts it binds.
            if ("layout/fragment_onboarding_ver6_0__1_segment_1_0".equals(tag)) {
              return new FragmentOnboardingVer6Segment1Binding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_onboarding_ver6_0__1_segment_1 is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTONBOARDINGVER60_2SEGMENT1: {
            if ("layout/fragment_onboarding_ver6_0__2_segment_1_0".equals(tag)) {
              // The second ver6 layout builds FragmentOnboardingVer6_2Segment1Binding; the digit
              // after the double underscore, 1 or 2, is the only part of the tag that tells
              // indices 102 and 103 apart.
              return new FragmentOnboardingVer6_2Segment1Binding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_onboarding_ver6_0__2_segment_1 is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPHOTOPREMIUMRESULT: {
            if ("layout/fragment_photo_premium_result_0".equals(tag)) {
              return new FragmentPhotoPremiumResultBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_photo_premium_result is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPHOTORESULT: {
            if ("layout/fragment_photo_result_0".equals(tag)) {
              return new FragmentPhotoResultBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_photo_result is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSETTING: {
            if ("layout/fragment_setting_0".equals(tag)) {
              return new FragmentSettingBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSTYLE: {
            if ("layout/fragment_style_0".equals(tag)) {
              return new FragmentStyleBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_style is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTTEXTTOIMAGE: {
            if ("layout/fragment_text_to_image_0".equals(tag)) {
              return new Text2ImageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_text_to_image is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTTEXTTOIMAGEIN: {
            if ("layout/fragment_text_to_image_in_0".equals(tag)) {
              return new FragmentTextToImageInBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_text_to_image_in is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTUSSLIDEONBOARDING: {
            if ("layout/fragment_us_slide_onboarding_0".equals(tag)) {
              return new FragmentUsSlideOnboardingBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_us_slide_onboarding is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTVIDEORESULT: {
            if ("layout/fragment_video_result_0".equals(tag)) {
              return new FragmentVideoResultBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_video_result is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTVIDEORESULTPREMIUM: {
            if ("layout/fragment_video_result_premium_0".equals(tag)) {
              return new FragmentVideoResultPremiumBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_video_result_premium is invalid. Received: " + tag);
          }
          case  LAYOUT_INDIALOGBOTTOMSHEETREGENERATE: {
            if ("layout/in_dialog_bottom_sheet_regenerate_0".equals(tag)) {
              return new PhotoItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for in_dialog_bottom_sheet_regenerate is invalid. Received: " + tag);
          }
          case  LAYOUT_INDIALOGOBJECTREMOVALRESULTEXIT: {
            if ("layout/in_dialog_object_removal_result_exit_0".equals(tag)) {
              return new InDialogObjectRemovalResultExitBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for in_dialog_object_removal_result_exit is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMAIFASHIONSHIMMER: {
            if ("layout/item_ai_fashion_shimmer_0".equals(tag)) {
              return new ItemAiFashionShimmerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_ai_fashion_shimmer is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCATEGORYCREATEMORERESULT: {
            if ("layout/item_category_create_more_result_0".equals(tag)) {
              return new ItemCategoryCreateMoreResultBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_category_create_more_result is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCREATEMORESTYLERESULT: {
            if ("layout/item_create_more_style_result_0".equals(tag)) {
              return new ItemCreateMoreStyleResultBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_create_more_style_result is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMFASHION4_5: {
            if ("layout/item_fashion_4_5_0".equals(tag)) {
              return new ItemFashion4_5Binding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_fashion_4_5 is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMFASHION9_16: {
            if ("layout/item_fashion_9_16_0".equals(tag)) {
              return new ItemFashion9_16Binding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_fashion_9_16 is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMFASHIONBANNER: {
            if ("layout/item_fashion_banner_0".equals(tag)) {
              return new ImageTitleBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_fashion_banner is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMFASHIONCATEGORY: {
            if ("layout/item_fashion_category_0".equals(tag)) {
              return new ItemFashionCategoryBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_fashion_category is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMINSPIRATION: {
            if ("layout/item_inspiration_0".equals(tag)) {
              return new ItemInspirationBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_inspiration is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMINSPIRATIONCATEGORY: {
            if ("layout/item_inspiration_category_0".equals(tag)) {
              return new ItemInspirationCategoryBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_inspiration_category is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMLANGUAGE: {
            if ("layout/item_language_0".equals(tag)) {
              return new ItemLanguageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMLANGUAGEFIRSTOPEN: {
            if ("layout/item_language_first_open_0".equals(tag)) {
              return new ItemLanguageFirstOpenBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_language_first_open is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMLANGUAGEOLD: {
            if ("layout/item_language_old_0".equals(tag)) {
              return new ItemLanguageOldBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_language_old is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMLAYOUTUSSUB: {
            if ("layout/item_layout_us_sub_0".equals(tag)) {
              return new ItemLayoutUsSubBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_layout_us_sub is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMLFONEWVALUEOLD: {
            if ("layout/item_lfo_new_value_old_0".equals(tag)) {
              return new ItemLfoNewValueOldBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_lfo_new_value_old is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMLFONEWVALUEV1: {
            if ("layout/item_lfo_new_value_v1_0".equals(tag)) {
              return new ItemLfoNewValueV1Binding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_lfo_new_value_v1 is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMMINITOOL: {
            if ("layout/item_mini_tool_0".equals(tag)) {
              return new ItemMiniToolBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_mini_tool is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMPACKCHRISTMAS: {
            if ("layout/item_pack_christmas_0".equals(tag)) {
              return new ItemPackChristmasBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_pack_christmas is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMPACKSUBSPLASH: {
            if ("layout/item_pack_sub_splash_0".equals(tag)) {
              return new CheckableCardItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_pack_sub_splash is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMPHOTO: {
            if ("layout/item_photo_0".equals(tag)) {
              return new ItemPhotoBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_photo is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMPHOTOADD: {
            if ("layout/item_photo_add_0".equals(tag)) {
              return new ItemPhotoAddBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_photo_add is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMPHOTOSAVESUCCESS: {
            if ("layout/item_photo_save_success_0".equals(tag)) {
              return new ItemPhotoSaveSuccessBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_photo_save_success is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMPREMIUMFEATURE: {
            if ("layout/item_premium_feature_0".equals(tag)) {
              return new ItemPremiumFeatureBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_premium_feature is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMPREVIEWAITOOL: {
            if ("layout/item_preview_ai_tool_0".equals(tag)) {
              return new SliderItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_preview_ai_tool is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMRESULTPHOTOUS: {
            if ("layout/item_result_photo_us_0".equals(tag)) {
              return new ItemResultPhotoUsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_result_photo_us is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSHIMMERTEXTCATEGORY: {
            if ("layout/item_shimmer_text_category_0".equals(tag)) {
              return new ItemShimmerTextCategoryBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_shimmer_text_category is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSTYLEAI: {
            if ("layout/item_style_ai_0".equals(tag)) {
              return new ItemStyleAiBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_style_ai is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSTYLEAICOMING: {
            if ("layout/item_style_ai_coming_0".equals(tag)) {
              return new ItemStyleAiComingBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_style_ai_coming is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSTYLERESULT: {
            if ("layout/item_style_result_0".equals(tag)) {
              return new ItemStyleResultBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_style_result is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSTYLERESULTIN: {
            if ("layout/item_style_result_in_0".equals(tag)) {
              return new ItemStyleResultInBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_style_result_in is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMUSMYSTERYBOX: {
            if ("layout/item_us_mystery_box_0".equals(tag)) {
              return new ItemUsMysteryBoxBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_us_mystery_box is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMVIDEOTEMPLATE: {
            if ("layout/item_video_template_0".equals(tag)) {
              // The tag item_video_template_0 checked here is stored in idsByTag against
              // ResourceIdsSetOne.itemDalroRen; the two literals must match character for
              // character, or a tag resolved by getLayoutId would be rejected by this comparison.
              return new CardItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_video_template is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTBANNERCOUNTDOWN: {
            if ("layout/layout_banner_countdown_0".equals(tag)) {
              return new LayoutBannerCountdownBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_banner_countdown is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTBANNERFASHIONUS: {
            if ("layout/layout_banner_fashion_us_0".equals(tag)) {
              return new LayoutBannerFashionUsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_banner_fashion_us is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTBOTTOMSHEETCONVERT4: {
            if ("layout/layout_bottom_sheet_convert4_0".equals(tag)) {
              return new LayoutBottomSheetConvert4Binding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_bottom_sheet_convert4 is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTCAMERAXRESULT: {
            if ("layout/layout_camerax_result_0".equals(tag)) {
              return new LayoutCameraxResultBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_camerax_result is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTCREATEMORERESULT: {
            if ("layout/layout_create_more_result_0".equals(tag)) {
              return new LayoutCreateMoreResultBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_create_more_result is invalid. Received: " + tag);
          }
        }
        // As in the other factories, the break is reached only for an index in group 2 with no
        // case, which no index from 101 to 150 is.
        break;
      }
    }
    return null;
  }

  /**
   * Builds bindings for local indices 151 to 172. Group 3 holds indices up to 200, so cases for
   * layouts appended after 172 belong in this method until index 200 is passed.
   */
  private ViewDataBinding createLayoutBinding(DataBindingComponent component, View view, int id, Object tag) {
    // 151 gives 150 / 50 = 3 and 172 gives 171 / 50 = 3, so all 22 layouts handled by this method
    // share group 3.
    switch((id - 1) / 50) {
      case 3:  {
        switch(id) {
          // Index 151, layout_dialog_mystery_box, starts the cases of group 3; like the others it
          // returns only after the tag comparison succeeds.
          case  LAYOUT_LAYOUTDIALOGMYSTERYBOX: {
            if ("layout/layout_dialog_mystery_box_0".equals(tag)) {
              return new LayoutDialogMysteryBoxBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_dialog_mystery_box is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTDIALOGPRIVACY: {
            if ("layout/layout_dialog_privacy_0".equals(tag)) {
              return new LayoutDialogPrivacyBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_dialog_privacy is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTDIALOGSAVINGIMAGE: {
            if ("layout/layout_dialog_saving_image_0".equals(tag)) {
              return new LayoutDialogSavingImageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_dialog_saving_image is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTDIALOGTERMS: {
            if ("layout/layout_dialog_terms_0".equals(tag)) {
              return new LayoutDialogTermsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_dialog_terms is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTENHANCEGENERATEDFAIL: {
            if ("layout/layout_enhance_generated_fail_0".equals(tag)) {
              return new LayoutEnhanceGeneratedFailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_enhance_generated_fail is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTFEATUREIAPV2: {
            if ("layout/layout_feature_iap_v2_0".equals(tag)) {
              return new LayoutFeatureIapV2Binding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_feature_iap_v2 is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTLOADFAILEDSEGMENTOBJ: {
            if ("layout/layout_load_failed_segment_obj_0".equals(tag)) {
              return new LayoutLoadFailedSegmentObjBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_load_failed_segment_obj is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTLOADINGGENERATING: {
            if ("layout/layout_loading_generating_0".equals(tag)) {
              return new LayoutLoadingGeneratingBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_loading_generating is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTNATIVESUCCESSFULLYSHIMMER: {
            if ("layout/layout_native_successfully_shimmer_0".equals(tag)) {
              return new LayoutNativeSuccessfullyShimmerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_native_successfully_shimmer is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTOBJECTREMOVALPREVIEWBOTTOMSHEET: {
            if ("layout/layout_object_removal_preview_bottom_sheet_0".equals(tag)) {
              return new LayoutObjectRemovalPreviewBottomSheetBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_object_removal_preview_bottom_sheet is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTPREVIEWSTYLEDIALOG: {
            if ("layout/layout_preview_style_dialog_0".equals(tag)) {
              return new LayoutPreviewStyleDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_preview_style_dialog is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTREMOVEOBJNOTDETECTOBJ: {
            if ("layout/layout_remove_obj_not_detect_obj_0".equals(tag)) {
              // layout_remove_obj_not_detect_obj builds ButtonRowBindingImpl; the Impl suffix
              // appears on only two classes in this mapper, this one and MainScreenBindingImpl at
              // index 20.
              return new ButtonRowBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_remove_obj_not_detect_obj is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTSPINNER: {
            if ("layout/layout_spinner_0".equals(tag)) {
              return new LayoutSpinnerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_spinner is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTSPINNERITEM: {
            if ("layout/layout_spinner_item_0".equals(tag)) {
              return new LayoutSpinnerItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_spinner_item is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTSUBITEMV1: {
            if ("layout/layout_sub_item_v1_0".equals(tag)) {
              return new LayoutSubItemV1Binding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_sub_item_v1 is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTTABVIDEOSOON: {
            if ("layout/layout_tab_video_soon_0".equals(tag)) {
              return new LayoutTabVideoSoonBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_tab_video_soon is invalid. Received: " + tag);
          }
          case  LAYOUT_POPUPWINDOWRATIO: {
            if ("layout/popup_window_ratio_0".equals(tag)) {
              return new PopupWindowRatioBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for popup_window_ratio is invalid. Received: " + tag);
          }
          case  LAYOUT_TEXTTOIMAGELOADINGSCREEN: {
            if ("layout/text_to_image_loading_screen_0".equals(tag)) {
              return new TextToImageLoadingScreenBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for text_to_image_loading_screen is invalid. Received: " + tag);
          }
          case  LAYOUT_USDIALOGOBJECTREMOVALRESULTEXIT: {
            if ("layout/us_dialog_object_removal_result_exit_0".equals(tag)) {
              return new UsDialogObjectRemovalResultExitBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for us_dialog_object_removal_result_exit is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWGENERATEERROR: {
            if ("layout/view_generate_error_0".equals(tag)) {
              return new ViewGenerateErrorBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_generate_error is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWUNLOADRESULTPREMIUMUS: {
            if ("layout/view_unload_result_premium_us_0".equals(tag)) {
              return new ViewUnloadResultPremiumUsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_unload_result_premium_us is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWUNLOCKRESULT: {
            if ("layout/view_unlock_result_0".equals(tag)) {
              return new ViewUnlockResultBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_unlock_result is invalid. Received: " + tag);
          }
        }
        break;
      }
    }
    return null;
  }

  /**
   * Resolves the binding for one root view: the resource id is translated to a local index, the
   * view's tag is required, and the index's group decides which factory builds the object. A
   * resource id not in the table yields null, which lets the library's merged mapper move on to
   * the next mapper; a known id either returns a binding or throws, because every index from 1 to
   * 172 has a dispatch label and a factory case.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when the key is absent, and no local index is 0, so 0 here
    // means the resource id is not one of the 172 layouts listed in the static block.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive indices continue. For an unknown id the tag is never read, so a view without a
    // tag passes straight to the null return without an exception.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down unchanged; the factories compare it against their
      // expected string and also place it in their exception message.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag fails here with a RuntimeException before any factory runs, so an absent tag
        // is reported as such rather than as a wrong tag for a particular layout.
        throw new RuntimeException("view must have a tag");
      }
      // Factory methods are split into groups of 50 layouts each.
      switch(localizedLayoutId) {
        // The case labels only choose the factory; each list must hold exactly the indices of its
        // group, 1 to 50 here. If an index were listed under the wrong factory, that factory's
        // outer switch would not match and it would return null without an exception: index 51
        // listed here would reach createActivityAdapterBinding, where (51 - 1) / 50 = 1 matches no
        // outer case.
        case LAYOUT_ACTIVITYAIARTPREVIEWIN:
        case LAYOUT_ACTIVITYAIAVATAR:
        case LAYOUT_ACTIVITYAIFASHIONPREVIEW:
        case LAYOUT_ACTIVITYAIFASHIONRESULT:
        case LAYOUT_ACTIVITYAIFASHIONSAVESUCCESS:
        case LAYOUT_ACTIVITYAIPREMIUMRESULT:
        case LAYOUT_ACTIVITYAIRESULTNEW:
        case LAYOUT_ACTIVITYAIRESULTNEWIN:
        case LAYOUT_ACTIVITYAISELECTION:
        case LAYOUT_ACTIVITYAISELECTIONIN:
        case LAYOUT_ACTIVITYCAMERAXTAKEPHOTO:
        case LAYOUT_ACTIVITYCONSENTCUSTOM:
        case LAYOUT_ACTIVITYCONSENTTUTORIAL:
        case LAYOUT_ACTIVITYENHANCEIMAGEPREVIEW:
        case LAYOUT_ACTIVITYENHANCEINTRO:
        case LAYOUT_ACTIVITYFAQ:
        case LAYOUT_ACTIVITYGENERATELOADING:
        case LAYOUT_ACTIVITYGENERATELOADINGIN:
        case LAYOUT_ACTIVITYGENERATEPHOTO:
        case LAYOUT_ACTIVITYGENERATEPHOTOIN:
        case LAYOUT_ACTIVITYHOME:
        case LAYOUT_ACTIVITYHOMEUS:
        case LAYOUT_ACTIVITYLANGUAGEFIRSTOPENNEW:
        case LAYOUT_ACTIVITYLANGUAGEFIRSTOPENSDKNEW:
        case LAYOUT_ACTIVITYLOADINGENHANCE:
        case LAYOUT_ACTIVITYLOCKSCREEN:
        case LAYOUT_ACTIVITYMAIN:
        case LAYOUT_ACTIVITYONBOARDINGBYSTEP:
        case LAYOUT_ACTIVITYONBOARDINGBYSTEPNEW:
        case LAYOUT_ACTIVITYONBOARDINGNEW:
        case LAYOUT_ACTIVITYONBOARDINGV2:
        case LAYOUT_ACTIVITYOUTPAINTINGINTRO:
        case LAYOUT_ACTIVITYPREMIUM:
        case LAYOUT_ACTIVITYREMOVEOBJECT:
        case LAYOUT_ACTIVITYRESULTENHANCE:
        case LAYOUT_ACTIVITYRESULTVIDEOUNAVAILABLEIN:
        case LAYOUT_ACTIVITYSAMPLEDYNAMICFEATURE:
        case LAYOUT_ACTIVITYSAVESUCCESSOUTPAINTING:
        case LAYOUT_ACTIVITYSAVESUCCESSTEXTTOIMAGE:
        case LAYOUT_ACTIVITYSAVESUCCESSFULLY:
        case LAYOUT_ACTIVITYSAVESUCCESSFULLYENHANCE:
        case LAYOUT_ACTIVITYSAVESUCCESSFULLYIN:
        case LAYOUT_ACTIVITYSPLASH:
        case LAYOUT_ACTIVITYTEXTTOIMAGEDOWNLOADINGINDIA:
        case LAYOUT_ACTIVITYUSONBOARDING:
        case LAYOUT_ACTIVITYUSTEXTTOIMAGERESULT:
        case LAYOUT_ADAPTERFASHIONCATEGORY:
        case LAYOUT_ADAPTERFASHIONPREVIEWSTYLE:
        case LAYOUT_ADAPTEROBJECTDETECTED:
        case LAYOUT_ADAPTERPHOTOSELECTION:
          // Indices 1 to 50 go to createActivityAdapterBinding, whose outer switch accepts group 0
          // only.
          return createActivityAdapterBinding(component, view, localizedLayoutId, tag);
        // From this label to the next return the list covers indices 51 to 100, group 1.
        case LAYOUT_BOTTOMSHEETPREMIUMEXIT:
        case LAYOUT_BOTTOMSHEETSHARETEXTTOIMAGE:
        case LAYOUT_CUSTOMNATIVERESULT:
        case LAYOUT_CUSTOMNATIVESHIMMERRESULT:
        case LAYOUT_DIALOGBOTTOMREMOVEADSRESULT:
        case LAYOUT_DIALOGBOTTOMSHEETADVANCEDSETTINGS:
        case LAYOUT_DIALOGBOTTOMSHEETREGENERATE:
        case LAYOUT_DIALOGBOTTOMSHEETSAVE:
        case LAYOUT_DIALOGBOTTOMSHEETUNLOCK:
        case LAYOUT_DIALOGCHOOSESTYLE:
        case LAYOUT_DIALOGDELETEITEMTEXTTOIMAGE:
        case LAYOUT_DIALOGDOWNLOADPHOTOUS:
        case LAYOUT_DIALOGDOWNLOADVIDEOUS:
        case LAYOUT_DIALOGENHANCEEXITRESULT:
        case LAYOUT_DIALOGININSPIRATIONDETAIL:
        case LAYOUT_DIALOGINSPIRATIONDETAIL:
        case LAYOUT_DIALOGLOSTFASHIONCONCEPT:
        case LAYOUT_DIALOGPOPUPSUB:
        case LAYOUT_DIALOGPOPUPSUBBYCONVERT:
        case LAYOUT_DIALOGPREMIUMNOTAVAILABLE:
        case LAYOUT_DIALOGPURCHASEFASHIONCONCEPT:
        case LAYOUT_DIALOGREMIND:
        case LAYOUT_DIALOGREMOVEWATERMARK:
        case LAYOUT_DIALOGSAVESUCCESS:
        case LAYOUT_DIALOGUNLOCKSTYLE:
        case LAYOUT_FRAGMENTAIART:
        case LAYOUT_FRAGMENTAIAVATAR:
        case LAYOUT_FRAGMENTAIFASHION:
        case LAYOUT_FRAGMENTAIFASHIONPICKPHOTO:
        case LAYOUT_FRAGMENTAITOOLS:
        case LAYOUT_FRAGMENTBANNERHOME:
        case LAYOUT_FRAGMENTBANNERHOMEUS:
        case LAYOUT_FRAGMENTINAIART:
        case LAYOUT_FRAGMENTINTERESTONBOARDING:
        case LAYOUT_FRAGMENTLANGUAGE:
        case LAYOUT_FRAGMENTONBOARDINGFULLSCREENSDK:
        case LAYOUT_FRAGMENTONBOARDINGNATIVEFULLSCREEN:
        case LAYOUT_FRAGMENTONBOARDING1:
        case LAYOUT_FRAGMENTONBOARDING1SEGMENT1:
        case LAYOUT_FRAGMENTONBOARDING1SEGMENT2:
        case LAYOUT_FRAGMENTONBOARDING1SEGMENT3:
        case LAYOUT_FRAGMENTONBOARDING1SEGMENT4:
        case LAYOUT_FRAGMENTONBOARDING1SEGMENT5:
        case LAYOUT_FRAGMENTONBOARDING2SEGMENT1:
        case LAYOUT_FRAGMENTONBOARDING2SEGMENT2:
        case LAYOUT_FRAGMENTONBOARDING4SEGMENT1:
        case LAYOUT_FRAGMENTONBOARDING4SEGMENT2:
        case LAYOUT_FRAGMENTONBOARDINGFEATURES:
        case LAYOUT_FRAGMENTONBOARDINGFEELIKE:
        case LAYOUT_FRAGMENTONBOARDINGSLIDE1:
          // createDialogSheetBinding accepts group 1, so an index from this list always finds its
          // case there.
          return createDialogSheetBinding(component, view, localizedLayoutId, tag);
        // Index 101 starts the labels for group 2, which run to 150.
        case LAYOUT_FRAGMENTONBOARDINGSLIDENEW:
        case LAYOUT_FRAGMENTONBOARDINGVER60_1SEGMENT1:
        case LAYOUT_FRAGMENTONBOARDINGVER60_2SEGMENT1:
        case LAYOUT_FRAGMENTPHOTOPREMIUMRESULT:
        case LAYOUT_FRAGMENTPHOTORESULT:
        case LAYOUT_FRAGMENTSETTING:
        case LAYOUT_FRAGMENTSTYLE:
        case LAYOUT_FRAGMENTTEXTTOIMAGE:
        case LAYOUT_FRAGMENTTEXTTOIMAGEIN:
        case LAYOUT_FRAGMENTUSSLIDEONBOARDING:
        case LAYOUT_FRAGMENTVIDEORESULT:
        case LAYOUT_FRAGMENTVIDEORESULTPREMIUM:
        case LAYOUT_INDIALOGBOTTOMSHEETREGENERATE:
        case LAYOUT_INDIALOGOBJECTREMOVALRESULTEXIT:
        case LAYOUT_ITEMAIFASHIONSHIMMER:
        case LAYOUT_ITEMCATEGORYCREATEMORERESULT:
        case LAYOUT_ITEMCREATEMORESTYLERESULT:
        case LAYOUT_ITEMFASHION4_5:
        case LAYOUT_ITEMFASHION9_16:
        case LAYOUT_ITEMFASHIONBANNER:
        case LAYOUT_ITEMFASHIONCATEGORY:
        case LAYOUT_ITEMINSPIRATION:
        case LAYOUT_ITEMINSPIRATIONCATEGORY:
        case LAYOUT_ITEMLANGUAGE:
        case LAYOUT_ITEMLANGUAGEFIRSTOPEN:
        case LAYOUT_ITEMLANGUAGEOLD:
        case LAYOUT_ITEMLAYOUTUSSUB:
        case LAYOUT_ITEMLFONEWVALUEOLD:
        case LAYOUT_ITEMLFONEWVALUEV1:
        case LAYOUT_ITEMMINITOOL:
        case LAYOUT_ITEMPACKCHRISTMAS:
        case LAYOUT_ITEMPACKSUBSPLASH:
        case LAYOUT_ITEMPHOTO:
        case LAYOUT_ITEMPHOTOADD:
        case LAYOUT_ITEMPHOTOSAVESUCCESS:
        case LAYOUT_ITEMPREMIUMFEATURE:
        case LAYOUT_ITEMPREVIEWAITOOL:
        case LAYOUT_ITEMRESULTPHOTOUS:
        case LAYOUT_ITEMSHIMMERTEXTCATEGORY:
        case LAYOUT_ITEMSTYLEAI:
        case LAYOUT_ITEMSTYLEAICOMING:
        case LAYOUT_ITEMSTYLERESULT:
        case LAYOUT_ITEMSTYLERESULTIN:
        case LAYOUT_ITEMUSMYSTERYBOX:
        case LAYOUT_ITEMVIDEOTEMPLATE:
        case LAYOUT_LAYOUTBANNERCOUNTDOWN:
        case LAYOUT_LAYOUTBANNERFASHIONUS:
        case LAYOUT_LAYOUTBOTTOMSHEETCONVERT4:
        case LAYOUT_LAYOUTCAMERAXRESULT:
        case LAYOUT_LAYOUTCREATEMORERESULT:
          // createFragmentItemBinding handles indices 101 to 150 and returns or throws for each of
          // them.
          return createFragmentItemBinding(component, view, localizedLayoutId, tag);
        // Index 151 starts group 3, the last group, with 22 labels up to 172.
        case LAYOUT_LAYOUTDIALOGMYSTERYBOX:
        case LAYOUT_LAYOUTDIALOGPRIVACY:
        case LAYOUT_LAYOUTDIALOGSAVINGIMAGE:
        case LAYOUT_LAYOUTDIALOGTERMS:
        case LAYOUT_LAYOUTENHANCEGENERATEDFAIL:
        case LAYOUT_LAYOUTFEATUREIAPV2:
        case LAYOUT_LAYOUTLOADFAILEDSEGMENTOBJ:
        case LAYOUT_LAYOUTLOADINGGENERATING:
        case LAYOUT_LAYOUTNATIVESUCCESSFULLYSHIMMER:
        case LAYOUT_LAYOUTOBJECTREMOVALPREVIEWBOTTOMSHEET:
        case LAYOUT_LAYOUTPREVIEWSTYLEDIALOG:
        case LAYOUT_LAYOUTREMOVEOBJNOTDETECTOBJ:
        case LAYOUT_LAYOUTSPINNER:
        case LAYOUT_LAYOUTSPINNERITEM:
        case LAYOUT_LAYOUTSUBITEMV1:
        case LAYOUT_LAYOUTTABVIDEOSOON:
        case LAYOUT_POPUPWINDOWRATIO:
        case LAYOUT_TEXTTOIMAGELOADINGSCREEN:
        case LAYOUT_USDIALOGOBJECTREMOVALRESULTEXIT:
        case LAYOUT_VIEWGENERATEERROR:
        case LAYOUT_VIEWUNLOADRESULTPREMIUMUS:
        case LAYOUT_VIEWUNLOCKRESULT:
          // createLayoutBinding handles group 3. The four label lists together name every index
          // from 1 to 172, so a positive index from the table never falls out of this switch.
          return createLayoutBinding(component, view, localizedLayoutId, tag);
      }
    }
    // Reached only when the resource id was not in the table, because each positive index returns
    // a binding or throws inside the switch.
    return null;
  }

  /**
   * Overload for a layout given as several root views: a null or empty array yields null, and only
   * the first view's tag is examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null and empty checks come before the table lookup, so views[0] below always exists when
    // it is read.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload: 0 from the SparseIntArray means the id is
    // not one of this mapper's 172 layouts, and the tag is then not read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is consulted; the tags of later views in the array are not read at all.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // For a known id whose first view has no tag the method throws, matching how the
        // single-view overload treats an absent tag.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Works in the opposite direction to the factories: for a tag such as layout/activity_faq_0 it
   * returns the resource id stored under that exact string, and 0 for null or for any tag not in
   * idsByTag, the same not-found value INTERNAL_LAYOUT_ID_LOOKUP uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched, so such a call does not initialize the
    // nested LayoutTagLookup class.
    if (tag == null) {
      return 0;
    }
    // The first access to LayoutTagLookup.idsByTag initializes the nested class and runs its
    // static block, so the 172 string entries are built on the first non-null call rather than
    // when the outer class is initialized.
    Integer tmpCode = LayoutTagLookup.idsByTag.get(tag);
    // The Integer is unboxed only after the null check; an unknown tag such as
    // layout/activity_faq_1 returns 0 because only the strings ending in _0 are stored.
    return tmpCode == null ? 0 : tmpCode;
  }

  /**
   * Returns a fresh list on each call, holding new instances of the other mappers in a fixed
   * order; nothing here caches them between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list starts with capacity 7 and grows as entries are appended; the order of the add
    // calls is the order of the returned list.
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    // The base adapters mapper from the androidx data binding library comes first, followed by
    // mappers for other packages, each created with its no-argument constructor.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.elrino.synevan.DataBinderMapperImpl());
    result.add(new com.github.belvarex.DataBinderMapperImpl());
    result.add(new com.lyrebirdstudio.aspectratiorecyclerviewlib.DataBinderMapperImpl());
    result.add(new com.lyrebirdstudio.croppylib.DataBinderMapperImpl());
    result.add(new com.main.coreai.DataBinderMapperImpl());
    result.add(new com.rate.control.DataBinderMapperImpl());
    // The layouts whose bindings were written for the program after the first commit.
    result.add(new databinding.WrittenBindingsMapper());
    // The caller receives an ArrayList this class keeps no reference to, so changes the caller
    // makes to it do not affect later calls.
    return result;
  }

  // Maps a view tag to its layout resource id.
  private static class LayoutTagLookup {
    /**
     * Keys are the exact tag strings the factories compare against, and values are the resource
     * ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP, so a tag can be traced to its binding:
     * layout/activity_faq_0 maps to ResourceIdsSetOne.activityFaq, whose local index is 16, and
     * (16 - 1) / 50 = 0 sends it to createActivityAdapterBinding, which builds ActivityFaqBinding.
     * The capacity 172 matches the number of entries.
     */
    static final HashMap<String, Integer> idsByTag = new HashMap<String, Integer>(172);

    static {
      // Each put pairs a tag with its resource id. A key written twice would keep only its last
      // value, and a tag spelled differently here than in its factory would be resolved by
      // getLayoutId but then rejected by the factory's comparison.
      idsByTag.put("layout/activity_ai_art_preview_in_0", ResourceIdsSetOne.activityAlleDorPreviewIn);
        idsByTag.put("layout/activity_ai_avatar_0", ResourceIdsSetOne.activityAiAvatar);
        idsByTag.put("layout/activity_ai_fashion_preview_0", ResourceIdsSetOne.activityAiFashionPreview);
        idsByTag.put("layout/activity_ai_fashion_result_0", ResourceIdsSetOne.activityAiFashionResult);
        idsByTag.put("layout/activity_ai_fashion_save_success_0", ResourceIdsSetOne.activityAiFashionSaveSuccess);
        idsByTag.put("layout/activity_ai_premium_result_0", ResourceIdsSetOne.activityAiPremiumResult);
        idsByTag.put("layout/activity_ai_result_new_0", ResourceIdsSetOne.activityAiResultNew);
        idsByTag.put("layout/activity_ai_result_new_in_0", ResourceIdsSetOne.activityAiResultNewIn);
        idsByTag.put("layout/activity_ai_selection_0", ResourceIdsSetOne.activityAiSelection);
        idsByTag.put("layout/activity_ai_selection_in_0", ResourceIdsSetOne.activityAiSelectionIn);
        idsByTag.put("layout/activity_camerax_take_photo_0", ResourceIdsSetOne.activityCameraxTakePhoto);
        idsByTag.put("layout/activity_consent_custom_0", ResourceIdsSetOne.activityConsentCustom);
        idsByTag.put("layout/activity_consent_tutorial_0", ResourceIdsSetOne.activityConsentTutorial);
        idsByTag.put("layout/activity_enhance_image_preview_0", ResourceIdsSetOne.activityEnhanceImagePreview);
        idsByTag.put("layout/activity_enhance_intro_0", ResourceIdsSetOne.activityEnhanceIntro);
        idsByTag.put("layout/activity_faq_0", ResourceIdsSetOne.activityFaq);
        idsByTag.put("layout/activity_generate_loading_0", ResourceIdsSetOne.activityGenerateLoading);
        idsByTag.put("layout/activity_generate_loading_in_0", ResourceIdsSetOne.activityGenerateLoadingIn);
        idsByTag.put("layout/activity_generate_photo_0", ResourceIdsSetOne.activityGeneratePhoto);
        idsByTag.put("layout/activity_generate_photo_in_0", ResourceIdsSetOne.activityGeneratePhotoIn);
        idsByTag.put("layout/activity_home_0", ResourceIdsSetOne.activityHome);
        idsByTag.put("layout/activity_home_us_0", ResourceIdsSetOne.activityHomeUs);
        idsByTag.put("layout/activity_language_first_open_new_0", ResourceIdsSetOne.activityLanguageFirstOpenNew);
        idsByTag.put("layout/activity_language_first_open_sdk_new_0", ResourceIdsSetOne.activityLanguageFirstOpenSdkNew);
        idsByTag.put("layout/activity_loading_enhance_0", ResourceIdsSetOne.activityLoadingEnhance);
        idsByTag.put("layout/activity_lock_screen_0", ResourceIdsSetOne.activityLockScreen);
        idsByTag.put("layout/activity_main_0", ResourceIdsSetOne.activityMain);
        idsByTag.put("layout/activity_onboarding_by_step_0", ResourceIdsSetOne.activityOnboardingByStep);
        idsByTag.put("layout/activity_onboarding_by_step_new_0", ResourceIdsSetOne.activityOnboardingByStepNew);
        idsByTag.put("layout/activity_onboarding_new_0", ResourceIdsSetOne.activityOnboardingNew);
        idsByTag.put("layout/activity_onboarding_v2_0", ResourceIdsSetOne.activityOnboardingV2);
        // The tag for index 32 is activity_synevan_intro_0, stored against activitySynevanIntro;
        // this string must equal the literal in the case for LAYOUT_ACTIVITYOUTPAINTINGINTRO.
        idsByTag.put("layout/activity_synevan_intro_0", ResourceIdsSetOne.activitySynevanIntro);
        idsByTag.put("layout/activity_premium_0", ResourceIdsSetOne.activityPremium);
        idsByTag.put("layout/activity_remove_object_0", ResourceIdsSetOne.activityRemoveObject);
        idsByTag.put("layout/activity_result_enhance_0", ResourceIdsSetOne.activityResultEnhance);
        idsByTag.put("layout/activity_result_video_unavailable_in_0", ResourceIdsSetOne.activityResultVideoUnavailableIn);
        idsByTag.put("layout/activity_sample_dynamic_feature_0", ResourceIdsSetOne.activitySampleDynamicFeature);
        // The same rule holds for index 38: the tag activity_save_success_synevan_0 belongs to
        // activitySaveSuccessSynevan and must equal the literal in the case for
        // LAYOUT_ACTIVITYSAVESUCCESSOUTPAINTING.
        idsByTag.put("layout/activity_save_success_synevan_0", ResourceIdsSetOne.activitySaveSuccessSynevan);
        idsByTag.put("layout/activity_save_success_text_to_image_0", ResourceIdsSetOne.activitySaveSuccessTextToImage);
        idsByTag.put("layout/activity_save_successfully_0", ResourceIdsSetOne.activitySaveSuccessfully);
        idsByTag.put("layout/activity_save_successfully_enhance_0", ResourceIdsSetOne.activitySaveSuccessfullyEnhance);
        idsByTag.put("layout/activity_save_successfully_in_0", ResourceIdsSetOne.activitySaveSuccessfullyIn);
        idsByTag.put("layout/activity_splash_0", ResourceIdsSetOne.activitySplash);
        idsByTag.put("layout/activity_text_to_image_downloading_india_0", ResourceIdsSetOne.activityTextToImageDownloadingIndia);
        idsByTag.put("layout/activity_us_onboarding_0", ResourceIdsSetOne.activityUsOnboarding);
        idsByTag.put("layout/activity_us_text_to_image_result_0", ResourceIdsSetOne.activityUsTextToImageResult);
        idsByTag.put("layout/adapter_fashion_category_0", ResourceIdsSetOne.adapterFashionCategory);
        idsByTag.put("layout/adapter_fashion_preview_style_0", ResourceIdsSetOne.adapterFashionPreviewStyle);
        idsByTag.put("layout/adapter_object_detected_0", ResourceIdsSetOne.adapterObjectDetected);
        idsByTag.put("layout/adapter_photo_selection_0", ResourceIdsSetOne.adapterPhotoSelection);
        idsByTag.put("layout/bottom_sheet_premium_exit_0", ResourceIdsSetOne.bottomSheetPremiumExit);
        idsByTag.put("layout/bottom_sheet_share_text_to_image_0", ResourceIdsSetOne.bottomSheetShareTextToImage);
        idsByTag.put("layout/custom_native_result_0", ResourceIdsSetOne.customNativeResult);
        idsByTag.put("layout/custom_native_shimmer_result_0", ResourceIdsSetOne.customNativeShimmerResult);
        idsByTag.put("layout/dialog_bottom_remove_ads_result_0", ResourceIdsSetOne.dialogBottomRemoveAdsResult);
        idsByTag.put("layout/dialog_bottom_sheet_advanced_settings_0", ResourceIdsSetOne.dialogBottomSheetAdvancedSettings);
        idsByTag.put("layout/dialog_bottom_sheet_regenerate_0", ResourceIdsSetOne.dialogBottomSheetRegenerate);
        idsByTag.put("layout/dialog_bottom_sheet_save_0", ResourceIdsSetOne.dialogBottomSheetSave);
        idsByTag.put("layout/dialog_bottom_sheet_unlock_0", ResourceIdsSetOne.dialogBottomSheetUnlock);
        idsByTag.put("layout/dialog_choose_style_0", ResourceIdsSetOne.dialogChooseStyle);
        idsByTag.put("layout/dialog_delete_item_text_to_image_0", ResourceIdsSetOne.dialogDeleteItemTextToImage);
        idsByTag.put("layout/dialog_download_photo_us_0", ResourceIdsSetOne.dialogDownloadPhotoUs);
        idsByTag.put("layout/dialog_download_video_us_0", ResourceIdsSetOne.dialogDownloadVideoUs);
        idsByTag.put("layout/dialog_enhance_exit_result_0", ResourceIdsSetOne.dialogEnhanceExitResult);
        idsByTag.put("layout/dialog_in_inspiration_detail_0", ResourceIdsSetOne.dialogInInspirationDetail);
        idsByTag.put("layout/dialog_inspiration_detail_0", ResourceIdsSetOne.dialogInspirationDetail);
        idsByTag.put("layout/dialog_lost_fashion_concept_0", ResourceIdsSetOne.dialogLostFashionConcept);
        idsByTag.put("layout/dialog_popup_sub_0", ResourceIdsSetOne.dialogPopupSub);
        idsByTag.put("layout/dialog_popup_sub_by_convert_0", ResourceIdsSetOne.dialogPopupSubByConvert);
        idsByTag.put("layout/dialog_premium_not_available_0", ResourceIdsSetOne.dialogPremiumNotAvailable);
        idsByTag.put("layout/dialog_purchase_fashion_concept_0", ResourceIdsSetOne.dialogPurchaseFashionConcept);
        idsByTag.put("layout/dialog_remind_0", ResourceIdsSetOne.dialogRemind);
        idsByTag.put("layout/dialog_remove_watermark_0", ResourceIdsSetOne.dialogRemoveWatermark);
        idsByTag.put("layout/dialog_save_success_0", ResourceIdsSetOne.dialogSaveSuccess);
        idsByTag.put("layout/dialog_unlock_style_0", ResourceIdsSetOne.dialogUnlockStyle);
        // fragment_ai_art_0 maps to fragmentAlleDor and fragment_in_ai_art_0, a few entries below,
        // to fragmentInAlleDor; the two strings differ only by in_, and exact HashMap keys keep
        // them apart.
        idsByTag.put("layout/fragment_ai_art_0", ResourceIdsSetOne.fragmentAlleDor);
        idsByTag.put("layout/fragment_ai_avatar_0", ResourceIdsSetOne.fragmentAiAvatar);
        idsByTag.put("layout/fragment_ai_fashion_0", ResourceIdsSetOne.fragmentAiFashion);
        idsByTag.put("layout/fragment_ai_fashion_pick_photo_0", ResourceIdsSetOne.fragmentAiFashionPickPhoto);
        idsByTag.put("layout/fragment_ai_tools_0", ResourceIdsSetOne.fragmentAiTools);
        idsByTag.put("layout/fragment_banner_home_0", ResourceIdsSetOne.fragmentBannerHome);
        idsByTag.put("layout/fragment_banner_home_us_0", ResourceIdsSetOne.fragmentBannerHomeUs);
        idsByTag.put("layout/fragment_in_ai_art_0", ResourceIdsSetOne.fragmentInAlleDor);
        idsByTag.put("layout/fragment_interest_onboarding_0", ResourceIdsSetOne.fragmentInterestOnboarding);
        idsByTag.put("layout/fragment_language_0", ResourceIdsSetOne.fragmentLanguage);
        idsByTag.put("layout/fragment_on_boarding_fullscreen_sdk_0", ResourceIdsSetOne.fragmentOnBoardingFullscreenSdk);
        idsByTag.put("layout/fragment_on_boarding_native_full_screen_0", ResourceIdsSetOne.fragmentOnBoardingNativeFullScreen);
        idsByTag.put("layout/fragment_onboarding_1_0", ResourceIdsSetOne.fragmentOnboarding1);
        idsByTag.put("layout/fragment_onboarding_1_segment_1_0", ResourceIdsSetOne.fragmentOnboarding1Segment1);
        idsByTag.put("layout/fragment_onboarding_1_segment_2_0", ResourceIdsSetOne.fragmentOnboarding1Segment2);
        idsByTag.put("layout/fragment_onboarding_1_segment_3_0", ResourceIdsSetOne.fragmentOnboarding1Segment3);
        idsByTag.put("layout/fragment_onboarding_1_segment_4_0", ResourceIdsSetOne.fragmentOnboarding1Segment4);
        idsByTag.put("layout/fragment_onboarding_1_segment_5_0", ResourceIdsSetOne.fragmentOnboarding1Segment5);
        idsByTag.put("layout/fragment_onboarding_2_segment_1_0", ResourceIdsSetOne.fragmentOnboarding2Segment1);
        idsByTag.put("layout/fragment_onboarding_2_segment_2_0", ResourceIdsSetOne.fragmentOnboarding2Segment2);
        idsByTag.put("layout/fragment_onboarding_4_segment_1_0", ResourceIdsSetOne.fragmentOnboarding4Segment1);
        idsByTag.put("layout/fragment_onboarding_4_segment_2_0", ResourceIdsSetOne.fragmentOnboarding4Segment2);
        idsByTag.put("layout/fragment_onboarding_features_0", ResourceIdsSetOne.fragmentOnboardingFeatures);
        idsByTag.put("layout/fragment_onboarding_feelike_0", ResourceIdsSetOne.fragmentOnboardingFeelike);
        idsByTag.put("layout/fragment_onboarding_slide1_0", ResourceIdsSetOne.fragmentOnboardingSlide1);
        idsByTag.put("layout/fragment_onboarding_slide_new_0", ResourceIdsSetOne.fragmentOnboardingSlideNew);
        // The double underscore in both ver6 tags is part of the stored key, so getLayoutId
        // returns 0 for the same text written with a single underscore.
        idsByTag.put("layout/fragment_onboarding_ver6_0__1_segment_1_0", ResourceIdsSetOne.fragmentOnboardingVer6_0_1Segment1);
        idsByTag.put("layout/fragment_onboarding_ver6_0__2_segment_1_0", ResourceIdsSetOne.fragmentOnboardingVer6_0_2Segment1);
        idsByTag.put("layout/fragment_photo_premium_result_0", ResourceIdsSetOne.fragmentPhotoPremiumResult);
        idsByTag.put("layout/fragment_photo_result_0", ResourceIdsSetOne.fragmentPhotoResult);
        idsByTag.put("layout/fragment_setting_0", ResourceIdsSetOne.fragmentSetting);
        idsByTag.put("layout/fragment_style_0", ResourceIdsSetOne.fragmentStyle);
        idsByTag.put("layout/fragment_text_to_image_0", ResourceIdsSetOne.fragmentTextToImage);
        idsByTag.put("layout/fragment_text_to_image_in_0", ResourceIdsSetOne.fragmentTextToImageIn);
        idsByTag.put("layout/fragment_us_slide_onboarding_0", ResourceIdsSetOne.fragmentUsSlideOnboarding);
        idsByTag.put("layout/fragment_video_result_0", ResourceIdsSetOne.fragmentVideoResult);
        idsByTag.put("layout/fragment_video_result_premium_0", ResourceIdsSetOne.fragmentVideoResultPremium);
        idsByTag.put("layout/in_dialog_bottom_sheet_regenerate_0", ResourceIdsSetOne.inDialogBottomSheetRegenerate);
        idsByTag.put("layout/in_dialog_object_removal_result_exit_0", ResourceIdsSetOne.inDialogObjectRemovalResultExit);
        idsByTag.put("layout/item_ai_fashion_shimmer_0", ResourceIdsSetOne.itemAiFashionShimmer);
        idsByTag.put("layout/item_category_create_more_result_0", ResourceIdsSetOne.itemCategoryCreateMoreResult);
        idsByTag.put("layout/item_create_more_style_result_0", ResourceIdsSetOne.itemCreateMoreStyleResult);
        idsByTag.put("layout/item_fashion_4_5_0", ResourceIdsSetOne.itemFashion4_5);
        idsByTag.put("layout/item_fashion_9_16_0", ResourceIdsSetOne.itemFashion9_16);
        idsByTag.put("layout/item_fashion_banner_0", ResourceIdsSetOne.itemFashionBanner);
        idsByTag.put("layout/item_fashion_category_0", ResourceIdsSetOne.itemFashionCategory);
        idsByTag.put("layout/item_inspiration_0", ResourceIdsSetOne.itemInspiration);
        idsByTag.put("layout/item_inspiration_category_0", ResourceIdsSetOne.itemInspirationCategory);
        idsByTag.put("layout/item_language_0", ResourceIdsSetOne.itemLanguage);
        idsByTag.put("layout/item_language_first_open_0", ResourceIdsSetOne.itemLanguageFirstOpen);
        idsByTag.put("layout/item_language_old_0", ResourceIdsSetOne.itemLanguageOld);
        idsByTag.put("layout/item_layout_us_sub_0", ResourceIdsSetOne.itemLayoutUsSub);
        idsByTag.put("layout/item_lfo_new_value_old_0", ResourceIdsSetOne.itemLfoNewValueOld);
        idsByTag.put("layout/item_lfo_new_value_v1_0", ResourceIdsSetOne.itemLfoNewValueV1);
        idsByTag.put("layout/item_mini_tool_0", ResourceIdsSetOne.itemMiniTool);
        idsByTag.put("layout/item_pack_christmas_0", ResourceIdsSetOne.itemPackChristmas);
        idsByTag.put("layout/item_pack_sub_splash_0", ResourceIdsSetOne.itemPackSubSplash);
        idsByTag.put("layout/item_photo_0", ResourceIdsSetOne.itemPhoto);
        idsByTag.put("layout/item_photo_add_0", ResourceIdsSetOne.itemPhotoAdd);
        idsByTag.put("layout/item_photo_save_success_0", ResourceIdsSetOne.itemPhotoSaveSuccess);
        idsByTag.put("layout/item_premium_feature_0", ResourceIdsSetOne.itemPremiumFeature);
        idsByTag.put("layout/item_preview_ai_tool_0", ResourceIdsSetOne.itemPreviewAiTool);
        idsByTag.put("layout/item_result_photo_us_0", ResourceIdsSetOne.itemResultPhotoUs);
        idsByTag.put("layout/item_shimmer_text_category_0", ResourceIdsSetOne.itemShimmerTextCategory);
        idsByTag.put("layout/item_style_ai_0", ResourceIdsSetOne.itemStyleAi);
        idsByTag.put("layout/item_style_ai_coming_0", ResourceIdsSetOne.itemStyleAiComing);
        idsByTag.put("layout/item_style_result_0", ResourceIdsSetOne.itemStyleResult);
        idsByTag.put("layout/item_style_result_in_0", ResourceIdsSetOne.itemStyleResultIn);
        idsByTag.put("layout/item_us_mystery_box_0", ResourceIdsSetOne.itemUsMysteryBox);
        // item_video_template_0 maps to itemDalroRen, the field that INTERNAL_LAYOUT_ID_LOOKUP
        // files under index 145.
        idsByTag.put("layout/item_video_template_0", ResourceIdsSetOne.itemDalroRen);
        idsByTag.put("layout/layout_banner_countdown_0", ResourceIdsSetOne.layoutBannerCountdown);
        idsByTag.put("layout/layout_banner_fashion_us_0", ResourceIdsSetOne.layoutBannerFashionUs);
        idsByTag.put("layout/layout_bottom_sheet_convert4_0", ResourceIdsSetOne.layoutBottomSheetConvert4);
        idsByTag.put("layout/layout_camerax_result_0", ResourceIdsSetOne.layoutCameraxResult);
        idsByTag.put("layout/layout_create_more_result_0", ResourceIdsSetOne.layoutCreateMoreResult);
        idsByTag.put("layout/layout_dialog_mystery_box_0", ResourceIdsSetOne.layoutDialogMysteryBox);
        idsByTag.put("layout/layout_dialog_privacy_0", ResourceIdsSetOne.layoutDialogPrivacy);
        idsByTag.put("layout/layout_dialog_saving_image_0", ResourceIdsSetOne.layoutDialogSavingImage);
        idsByTag.put("layout/layout_dialog_terms_0", ResourceIdsSetOne.layoutDialogTerms);
        idsByTag.put("layout/layout_enhance_generated_fail_0", ResourceIdsSetOne.layoutEnhanceGeneratedFail);
        idsByTag.put("layout/layout_feature_iap_v2_0", ResourceIdsSetOne.layoutFeatureIapV2);
        idsByTag.put("layout/layout_load_failed_segment_obj_0", ResourceIdsSetOne.layoutLoadFailedSegmentObj);
        idsByTag.put("layout/layout_loading_generating_0", ResourceIdsSetOne.layoutLoadingGenerating);
        idsByTag.put("layout/layout_native_successfully_shimmer_0", ResourceIdsSetOne.layoutNativeSuccessfullyShimmer);
        idsByTag.put("layout/layout_object_removal_preview_bottom_sheet_0", ResourceIdsSetOne.layoutObjectRemovalPreviewBottomSheet);
        idsByTag.put("layout/layout_preview_style_dialog_0", ResourceIdsSetOne.layoutPreviewStyleDialog);
        idsByTag.put("layout/layout_remove_obj_not_detect_obj_0", ResourceIdsSetOne.layoutRemoveObjNotDetectObj);
        idsByTag.put("layout/layout_spinner_0", ResourceIdsSetOne.layoutSpinner);
        idsByTag.put("layout/layout_spinner_item_0", ResourceIdsSetOne.layoutSpinnerItem);
        idsByTag.put("layout/layout_sub_item_v1_0", ResourceIdsSetOne.layoutSubItemV1);
        idsByTag.put("layout/layout_tab_video_soon_0", ResourceIdsSetOne.layoutTabVideoSoon);
        idsByTag.put("layout/popup_window_ratio_0", ResourceIdsSetOne.popupWindowRatio);
        idsByTag.put("layout/text_to_image_loading_screen_0", ResourceIdsSetOne.textToImageLoadingScreen);
        idsByTag.put("layout/us_dialog_object_removal_result_exit_0", ResourceIdsSetOne.usDialogObjectRemovalResultExit);
        idsByTag.put("layout/view_generate_error_0", ResourceIdsSetOne.viewGenerateError);
        idsByTag.put("layout/view_unload_result_premium_us_0", ResourceIdsSetOne.viewUnloadResultPremiumUs);
        // The last entry, view_unlock_result_0, brings the map to 172 keys, one for each local
        // index; a layout added to the other tables without an entry here could still be bound by
        // id, but getLayoutId would return 0 for its tag.
        idsByTag.put("layout/view_unlock_result_0", ResourceIdsSetOne.viewUnlockResult);
    }
  }
}
