package com.drarovel.all_in_one;

public final class R {
  public static final class string {
    public static final int please_wait=0x7f140533;
    public static final int please_wait_and_try_again_after_5_minutes=0x7f140534;
    public static final int please_wait_dialog_default_message=0x7f140535;
    public static final int please_wait_dialog_default_title=0x7f140536;
    public static final int please_wait_let_driver_input_his_fare=0x7f140537;
    public static final int please_wait_n_we_are_loading_service_for_you=0x7f140538;
    public static final int plumber=0x7f140539;
    public static final int plumbers=0x7f14053a;
    public static final int points=0x7f14053b;
    public static final int points_count=0x7f14053c;
    public static final int points_replacement_history=0x7f14053d;
    public static final int popularity=0x7f14053e;
    public static final int preinstallation=0x7f140540;
    public static final int previous=0x7f140541;
    public static final int price_calculation=0x7f140542;
    public static final int price_card=0x7f140543;
    public static final int prices_high_to_low=0x7f140544;
    public static final int prices_low_to_high=0x7f140545;
    public static final int privacy_conset_user=0x7f140546;
    public static final int privacy_notice=0x7f140547;
    public static final int privacy_policy=0x7f140548;
    public static final int proceed=0x7f140549;
    public static final int proceed_with_insurance=0x7f14054a;
    public static final int processing_request=0x7f14054b;
    public static final int product_s_details=0x7f14054c;
    public static final int product_s_images=0x7f14054d;
    public static final int profile=0x7f14054e;
    public static final int profile_updated=0x7f14054f;
    public static final int project_id=0x7f140550;
    public static final int qr_code=0x7f140551;
    public static final int quantity=0x7f140552;
    public static final int quantity_selection_heading=0x7f140553;
    public static final int ques=0x7f140554;
    public static final int radius=0x7f140555;
    public static final int rate=0x7f140558;
    public static final int rate_driver=0x7f140559;
    public static final int rate_provider=0x7f14055a;
    public static final int rationale_ask_again=0x7f14055c;
    public static final int rationale_camera=0x7f14055d;
    public static final int re_enter_email=0x7f14055e;
    public static final int re_enter_phone=0x7f14055f;
    public static final int read_more=0x7f140560;
    public static final int reason_for_cancellation=0x7f140561;
    public static final int recall_passsword=0x7f140562;
    public static final int receipt=0x7f140563;
    public static final int received=0x7f140564;
    public static final int received_on=0x7f140565;
    public static final int receiver_name=0x7f140566;
    public static final int receiver_phone=0x7f140567;
    public static final int receiver_s_details=0x7f140568;
    public static final int recent_location=0x7f140569;
    public static final int recent_transactions=0x7f14056a;
    public static final int recurring=0x7f14056b;
    public static final int reenter_email=0x7f14056c;
    public static final int refer_amp_earn=0x7f14056d;
    public static final int refer_this_following_code=0x7f14056e;
    public static final int refer_this_following_code2=0x7f14056f;
    public static final int refer_to_friend=0x7f140570;
    public static final int refer_view_and_earn_more=0x7f140571;
    public static final int referral_code=0x7f140574;
    public static final int register=0x7f140575;
    public static final int reject=0x7f140576;
    public static final int rejected=0x7f140577;
    public static final int remove=0x7f140578;
    public static final int replace_points=0x7f140579;
    public static final int replacement_amount=0x7f14057a;
    public static final int report_issue=0x7f14057b;
    public static final int request_permission=0x7f14057c;
    public static final int requests=0x7f14057d;
    public static final int require_field_missing=0x7f14057e;
    public static final int required_field_missing=0x7f14057f;
    public static final int resend_code=0x7f140580;
    public static final int resend_otp=0x7f140581;
    public static final int reset_npassword=0x7f140582;
    public static final int reset_passoword=0x7f140583;
    public static final int restart_the_app=0x7f140585;
    public static final int retry=0x7f140586;
    public static final int retry_booking=0x7f140587;
    public static final int return_by=0x7f140588;
    public static final int returning_user=0x7f140589;

    public static final int reviews=0x7f14058b;

    public static final int ride_completed=0x7f140590;
    public static final int ride_details=0x7f140591;
    public static final int ride_id_=0x7f140592;
    public static final int ride_id_main_screen=0x7f140593;
    public static final int riders=0x7f140594;
    public static final int rides=0x7f140595;
    public static final int rooted=0x7f140596;
    public static final int round_trip_nkeep_car_till_return=0x7f140597;
    public static final int routing_number=0x7f140598;

    public static final int safe_payments=0x7f14059a;
    public static final int safe_trip=0x7f14059b;
    public static final int save=0x7f14059c;
    public static final int save_address=0x7f14059d;

    public static final int saved_addresses=0x7f14059f;
    public static final int saving=0x7f1405a0;
    public static final int saving_address=0x7f1405a1;
    public static final int scheduled=0x7f1405a2;
    public static final int scheduler=0x7f1405a3;
    public static final int scheduling=0x7f1405a4;
    public static final int se_ect_your_driver=0x7f1405a5;
    public static final int search_for_services=0x7f1405a6;
    public static final int search_hint=0x7f1405a7;

    public static final int search_location=0x7f1405a9;
    public static final int search_location_auto=0x7f1405aa;

    public static final int search_store=0x7f1405ac;

    public static final int seat=0x7f1405b0;
    public static final int seats=0x7f1405b1;
    public static final int second_fragment_label=0x7f1405b2;
    public static final int secure_my_ride=0x7f1405b3;

    public static final int see_full_coverage=0x7f1405b5;
    public static final int select=0x7f1405b6;
    public static final int select_=0x7f1405b7;
    public static final int select_address=0x7f1405b8;
    public static final int select_area=0x7f1405b9;
    public static final int select_area_note=0x7f1405ba;
    public static final int select_atleast_one_service=0x7f1405bb;
    public static final int select_booking_type=0x7f1405bc;
    public static final int select_car_image=0x7f1405bd;
    public static final int select_card_payment=0x7f1405be;
    public static final int select_city_=0x7f1405bf;
    public static final int select_country=0x7f1405c0;
    public static final int select_date=0x7f1405c1;
    public static final int select_date_time=0x7f1405c2;
    public static final int select_delivery_location=0x7f1405c3;
    public static final int select_delivey_date=0x7f1405c4;
    public static final int select_delivey_time=0x7f1405c5;
    public static final int select_drop_location=0x7f1405c6;
    public static final int select_drop_point=0x7f1405c7;
    public static final int select_favorite_driver=0x7f1405c8;
    public static final int select_gender=0x7f1405c9;
    public static final int select_language=0x7f1405ca;
    public static final int select_leave_text=0x7f1405cb;
    public static final int select_new=0x7f1405cc;
    public static final int select_number_plate=0x7f1405cd;
    public static final int select_package=0x7f1405ce;
    public static final int select_package_content=0x7f1405cf;
    public static final int select_payment_method=0x7f1405d0;
    public static final int select_payment_option=0x7f1405d1;
    public static final int select_pick_location=0x7f1405d2;
    public static final int select_pick_point=0x7f1405d3;
    public static final int select_service_you_want_to_book=0x7f1405d4;
    public static final int select_time=0x7f1405d5;
    public static final int select_time_slot=0x7f1405d6;
    public static final int select_tip_amount=0x7f1405d7;
    public static final int select_upload_prescription=0x7f1405d8;
    public static final int select_vehicle_type=0x7f1405d9;
    public static final int select_what_you_want_exactly_want_to_deliver_according_to_the_drop_point_please_add_images_and_notes_for_each_drop_point=0x7f1405da;
    public static final int select_your_carrier=0x7f1405db;


    public static final int selection_radius_multiplier=0x7f1405dd;
    public static final int seletc_map_type=0x7f1405de;
    public static final int send=0x7f1405df;
    public static final int send_email=0x7f1405e0;
    public static final int send_otp=0x7f1405e1;
    public static final int sending_invoice=0x7f1405e2;
    public static final int service_agreement=0x7f1405e3;
    public static final int service_available=0x7f1405e4;
    public static final int service_details=0x7f1405e5;
    public static final int services=0x7f1405e6;
    public static final int settings=0x7f1405e7;
    public static final int settings_menu=0x7f1405e8;
    public static final int share=0x7f1405e9;
    public static final int share_and_earn=0x7f1405ea;
    public static final int share_your_code=0x7f1405eb;

    public static final int sign_up=0x7f1405ef;
    public static final int signinfailed_string=0x7f1405f0;
    public static final int signup=0x7f1405f1;
    public static final int skip=0x7f1405f2;
    public static final int slot_selected_for=0x7f1405f3;
    public static final int smoke=0x7f1405f4;
    public static final int smoker=0x7f1405f5;
    public static final int some_items_are_out_of_stock=0x7f1405f6;
    public static final int something_went_wrong=0x7f1405f7;
    public static final int something_went_wrong_dialog=0x7f1405f8;
    public static final int sort_providers=0x7f1405f9;
    public static final int sos=0x7f1405fa;
    public static final int special_notes=0x7f1405fb;

    public static final int standard_bill_details=0x7f1405fd;
    public static final int start_date=0x7f1405fe;
    public static final int start_ride=0x7f1405ff;
    public static final int start_time=0x7f140600;

    public static final int step_1=0x7f140605;
    public static final int step_2=0x7f140606;
    public static final int step_3=0x7f140607;
    public static final int stops=0x7f140608;
    public static final int stripe_key=0x7f1406d4;

    public static final int submit=0x7f1407b7;
    public static final int submit_=0x7f1407b8;
    public static final int submitting=0x7f1407b9;

    public static final int support=0x7f1407bb;
    public static final int support_you_may_contact=0x7f1407bc;
    public static final int surcharge=0x7f1407bd;
    public static final int swift_code=0x7f1407be;

    public static final int tab_services=0x7f1407c1;

    public static final int taken_rides=0x7f1407c2;
    public static final int tax=0x7f1407c3;
    public static final int taxes_and_charges=0x7f1407c4;
    public static final int taxi=0x7f1407c5;

    public static final int terms_and_condition=0x7f1407c7;
    public static final int terms_and_conditions_accepted=0x7f1407c8;
    public static final int terms_of_service=0x7f1407c9;
    public static final int text_size_multiplier_inner=0x7f1407cb;
    public static final int text_size_multiplier_normal=0x7f1407cc;
    public static final int text_size_multiplier_outer=0x7f1407cd;
    public static final int there_are_no_cards=0x7f1407ce;
    public static final int this_app_need_telephony_permission=0x7f1407cf;
    public static final int this_app_privacy_policy=0x7f1407d0;
    public static final int this_country_not_provided_with_services=0x7f1407d1;
    public static final int this_email_can_be_used_in_future_for_getting_your_proper_order_tracking_and_invoicing_of_your_order=0x7f1407d2;
    public static final int this_will_be_shared_with_the_service_provider=0x7f1407d3;


    public static final int time_picker_result_value=0x7f1407d6;
    public static final int tip=0x7f1407d7;
    public static final int tip_goes_to_driver=0x7f1407d8;

    public static final int title_activity_facebook_sign_up=0x7f1407da;
    public static final int title_activity_goods_type=0x7f1407db;
    public static final int title_activity_providers_map=0x7f1407dc;
    public static final int title_activity_support=0x7f1407dd;
    public static final int title_settings_dialog=0x7f1407de;
    public static final int to=0x7f1407df;
    public static final int toast_exit_activity=0x7f1407e0;

    public static final int together_make_it_betr=0x7f1407e1;

    public static final int total=0x7f1407e6;
    public static final int total_amount=0x7f1407e7;
    public static final int total_estimate_fare=0x7f1407e8;
    public static final int total_item=0x7f1407e9;
    public static final int total_items=0x7f1407ea;
    public static final int total_price=0x7f1407eb;
    public static final int total_price_for=0x7f1407ec;
    public static final int total_rides=0x7f1407ed;
    public static final int total_seats=0x7f1407ee;
    public static final int tower=0x7f1407ef;
    public static final int tower_hint=0x7f1407f0;
    public static final int track_ride=0x7f1407f1;

    public static final int transactions=0x7f1407f3;
    public static final int transfer_money=0x7f1407f4;

    public static final int trip_details=0x7f1407f6;
    public static final int trip_details_new=0x7f1407f7;
    public static final int try_again=0x7f1407f8;
    public static final int txt_title_loading_activity_webview=0x7f1407f9;

    public static final int type_a_message=0x7f1407fb;

    public static final int unable_to_extract_info_google=0x7f1407fe;

    public static final int unkown_error_string=0x7f140804;
    public static final int unlock_map_to_choose_location=0x7f140805;
    public static final int upcoming_rides=0x7f140806;
    public static final int update=0x7f140807;
    public static final int update2=0x7f140808;
    public static final int update3=0x7f140809;
    public static final int update_password=0x7f14080a;
    public static final int upload_all_doc=0x7f14080b;
    public static final int upload_consignment_image=0x7f14080c;
    public static final int upload_documennt=0x7f14080d;
    public static final int upload_document=0x7f14080e;
    public static final int upload_photo=0x7f14080f;
    public static final int upload_photo_1=0x7f140810;
    public static final int upload_photos=0x7f140811;
    public static final int url_base_pagoplux=0x7f140812;
    public static final int url_base_pagoplux_desarrollo=0x7f140813;

    public static final int use_current_location=0x7f140816;
    public static final int use_in_case_of_emergency=0x7f140817;
    public static final int user_email=0x7f140818;


    public static final int valid_otp=0x7f140823;
    public static final int valid_phone=0x7f140824;
    public static final int veg=0x7f140825;
    public static final int vehicle_colour=0x7f140826;
    public static final int vehicle_comments_if_any=0x7f140827;
    public static final int vehicle_delete_successfully=0x7f140828;
    public static final int vehicle_rating=0x7f140829;
    public static final int vehicles=0x7f14082a;
    public static final int verification_code=0x7f14082b;
    public static final int verification_pending=0x7f14082c;
    public static final int verified=0x7f14082d;
    public static final int verify=0x7f14082e;
    public static final int verify_email_otp=0x7f14082f;
    public static final int verify_mobile=0x7f140830;

    public static final int verify_your_phone_number=0x7f140832;
    public static final int verify_yourself=0x7f140833;
    public static final int version=0x7f140834;
    public static final int version_name=0x7f140835;
    public static final int view_all_payouts=0x7f140836;
    public static final int view_cart=0x7f140837;
    public static final int view_details=0x7f140838;

    public static final int view_profile=0x7f14083b;
    public static final int view_receipt=0x7f14083c;

    public static final int view_vehicle_details=0x7f14083f;

    public static final int wallet=0x7f140844;
    public static final int wallet_at_pickup=0x7f140845;

    public static final int want_change_provider=0x7f140847;
    public static final int want_to_leave_tip=0x7f140848;
    public static final int we_care_4_you=0x7f140849;
    public static final int we_have_sent_you_code=0x7f14084a;
    public static final int whatsapp_not_installed=0x7f14084b;
    public static final int whatsapp_us=0x7f14084c;
    public static final int whatsup=0x7f14084d;
    public static final int wheel_chair_facility_6=0x7f14084e;
    public static final int where_going=0x7f14084f;
    public static final int will_be_applied_second=0x7f140850;
    public static final int will_send_link=0x7f140851;
    public static final int with_live_tracking=0x7f140852;
    public static final int withdrawal=0x7f140853;
    public static final int work=0x7f140854;
    public static final int wrong_mobile=0x7f140855;
    public static final int year=0x7f140856;
    public static final int yes=0x7f140857;

    public static final int you_can_add_some_additional_notes_for_receiver_here=0x7f140859;
    public static final int you_can_add_some_labour_as_helping_hand_additional_charges_will_applied=0x7f14085a;
    public static final int you_can_select=0x7f14085b;
    public static final int you_cannot_to_change=0x7f14085c;
    public static final int your_account=0x7f14085d;
    public static final int your_app_is_in_maintainance=0x7f14085e;
    public static final int your_document_is_under_verification_process=0x7f14085f;
    public static final int your_fav_places=0x7f140860;
    public static final int your_location=0x7f140861;
    public static final int your_outStanding=0x7f140862;
    public static final int your_price=0x7f140863;
    public static final int your_seats=0x7f140864;
    public static final int your_trips=0x7f140865;
    private string() {}
  }

  public static final class style {

    public static final int AlertDialogCustom444=0x7f150002;

    public static final int AppSearchView=0x7f15000c;
    public static final int AppTabTextAppearance=0x7f15000d;
    public static final int AppTheme=0x7f15000e;

    public static final int AppThemeDark=0x7f150011;
    public static final int AppThemeDialog=0x7f150012;
    public static final int AppThemeDialog2=0x7f150013;
    public static final int AppTheme_AppBarOverlay=0x7f15000f;
    public static final int AppTheme_PopupOverlay=0x7f150010;
    public static final int AppTheme_two=0x7f150014;
    public static final int AppTheme_two_Transparent=0x7f150015;
    public static final int Button=0x7f15012f;
    public static final int Button_Primary=0x7f150130;
    public static final int Button_Primary_Grocery=0x7f150131;
    public static final int Button_Primary_GroceryDisable=0x7f150132;
    public static final int Button_Primary_New=0x7f150133;
    public static final int CheckBoxButtonStyle=0x7f150137;
    public static final int CustomSwitch=0x7f150138;
    public static final int HandyManAppTheme=0x7f150189;
    public static final int MaterialAnimations=0x7f15019e;
    public static final int MyTabLayoutTextAppearance=0x7f15019f;
    public static final int NoDisplayTheme=0x7f1501a0;
    public static final int RadioButtonStyle=0x7f1501bc;
    public static final int RatingBar=0x7f1501bd;
    public static final int RobotoButtonStyle=0x7f1501c2;
    public static final int RobotoEditTextStyle=0x7f1501c3;
    public static final int RobotoTextViewStyle=0x7f1501c4;
    public static final int SplashViewTheme=0x7f150254;
    public static final int TabLayoutStyle=0x7f150286;
    public static final int TextAppearance_App_TextInputLayout=0x7f150287;
    public static final int TextAppearance_Text_Bold=0x7f150315;
    public static final int TextAppearance_Text_Italic=0x7f150316;
    public static final int TextAppearance_Text_Light=0x7f150317;
    public static final int TextAppearance_Text_Regular=0x7f150318;
    public static final int TextAppearence_App_TextInputLayout=0x7f15031c;
    public static final int TextStyle=0x7f15031d;
    public static final int TextStyle_EditText=0x7f15031e;
    public static final int TextStyle_Heading=0x7f15031f;
    public static final int TextStyle_Title=0x7f150320;
    public static final int TextStyle_Title_Sub=0x7f150321;
    public static final int Theme_SwitchDateTime=0x7f15038d;
    public static final int Theme_SwitchDateTime_ContentBackground=0x7f15038e;
    public static final int Theme_SwitchDateTime_Date=0x7f15038f;
    public static final int Theme_SwitchDateTime_DateLabelMonthAndDay=0x7f150390;
    public static final int Theme_SwitchDateTime_DateLabelYear=0x7f150391;
    public static final int Theme_SwitchDateTime_HeaderBackground=0x7f150392;
    public static final int Theme_SwitchDateTime_IconDateTimeSwitch=0x7f150393;
    public static final int Theme_SwitchDateTime_Time=0x7f150394;
    public static final int Theme_SwitchDateTime_TimeLabelAmPm=0x7f150395;
    public static final int Theme_SwitchDateTime_TimeLabelText=0x7f150396;
    public static final int Theme_SwitchDateTime_TitleDateTimeLabelText=0x7f150397;
    public static final int Theme_SwitchDateTime_Year=0x7f150398;
    public static final int Theme_ToogleTheme=0x7f150399;
    public static final int TitleIcon=0x7f15040c;
    public static final int ToolBarWithNavigationBack=0x7f15040d;
    public static final int Toolbar=0x7f15040e;
    public static final int Toolbar_TitleIcon=0x7f15040f;
    public static final int Toolbar_TitleText=0x7f150410;
    public static final int Widget_App_Button=0x7f150415;
    public static final int btnStyleGenoa=0x7f15059b;
    public static final int photoview_theme=0x7f1505b7;
    public static final int simpletooltip_default=0x7f1505bb;
    private style() {}
  }

  public static final class styleable {
    public static final int[] CustomRatingBar={
            0x7f0402e1, 0x7f04042b, 0x7f04049a, 0x7f04059a,
            0x7f04059b, 0x7f04059c, 0x7f04059d, 0x7f04059e
    };
    public static final int CustomRatingBar_halfStars=0;
    public static final int CustomRatingBar_maxStars=1;
    public static final int CustomRatingBar_onlyForDisplay=2;
    public static final int CustomRatingBar_starHalf=3;
    public static final int CustomRatingBar_starOff=4;
    public static final int CustomRatingBar_starOn=5;
    public static final int CustomRatingBar_starPadding=6;
    public static final int CustomRatingBar_stars=7;
    public static final int[] ExpandableLinearLayout={
            0x7f040274
    };
    public static final int ExpandableLinearLayout_expandDuration=0;
    public static final int[] ListPickerYearView={
            0x7f040226, 0x7f040430, 0x7f04044f
    };
    public static final int ListPickerYearView_defaultYear=0;
    public static final int ListPickerYearView_maxYear=1;
    public static final int ListPickerYearView_minYear=2;
    public static final int[] ProgressWheel={
            0x7f0403e9, 0x7f0403ea, 0x7f0403eb, 0x7f0403ec,
            0x7f0403ed, 0x7f0403ee, 0x7f0403ef, 0x7f0403f0,
            0x7f0403f1, 0x7f0403f2
    };
    public static final int ProgressWheel_matProg_barColor=0;
    public static final int ProgressWheel_matProg_barSpinCycleTime=1;
    public static final int ProgressWheel_matProg_barWidth=2;
    public static final int ProgressWheel_matProg_circleRadius=3;
    public static final int ProgressWheel_matProg_fillRadius=4;
    public static final int ProgressWheel_matProg_linearProgress=5;
    public static final int ProgressWheel_matProg_progressIndeterminate=6;
    public static final int ProgressWheel_matProg_rimColor=7;
    public static final int ProgressWheel_matProg_rimWidth=8;
    public static final int ProgressWheel_matProg_spinSpeed=9;
    public static final int[] Pulsator4Droid={
            0x7f0404fe, 0x7f0404ff, 0x7f040500, 0x7f040501,
            0x7f040502, 0x7f040503, 0x7f040504
    };
    public static final int Pulsator4Droid_pulse_color=0;
    public static final int Pulsator4Droid_pulse_count=1;
    public static final int Pulsator4Droid_pulse_duration=2;
    public static final int Pulsator4Droid_pulse_interpolator=3;
    public static final int Pulsator4Droid_pulse_maxScale=4;
    public static final int Pulsator4Droid_pulse_repeat=5;
    public static final int Pulsator4Droid_pulse_startFromScratch=6;
    public static final int[] SwitchTimeAMPMColor={
            0x7f04003f, 0x7f040040, 0x7f040041
    };
    public static final int SwitchTimeAMPMColor_amPmBackgroundColor=0;
    public static final int SwitchTimeAMPMColor_amPmSelectBackgroundColor=1;
    public static final int SwitchTimeAMPMColor_amPmTextColor=2;
    public static final int[] SwitchTimeCircleColor={
            0x7f040676, 0x7f040677
    };
    public static final int SwitchTimeCircleColor_timeCenterColor=0;
    public static final int SwitchTimeCircleColor_timeCircleColor=1;
    public static final int[] SwitchTimeCircularNumbersColor={
            0x7f040678
    };
    public static final int SwitchTimeCircularNumbersColor_timeCircularNumbersColor=0;
    public static final int[] SwitchTimeSelectorColor={
            0x7f040679
    };
    public static final int SwitchTimeSelectorColor_timeSelectorColor=0;
    public static final int[] TextCircularIndicatorView={
            0x7f040170
    };
    public static final int TextCircularIndicatorView_colorCircleIndicator=0;
    public static final int[] YearTextIndicator={
            0x7f0406e1, 0x7f0406e2
    };
    public static final int YearTextIndicator_yearSelectBackgroundColor=0;
    public static final int YearTextIndicator_yearSelectTextColor=1;
    private styleable() {}
  }

  public static final class xml {
    public static final int file_provider_paths=0x7f170000;
    public static final int network_sequirity_config=0x7f170004;
    public static final int provider_paths=0x7f170005;
    private xml() {}
  }


}
