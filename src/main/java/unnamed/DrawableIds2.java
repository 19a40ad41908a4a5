/*
 * Declares compile-time int ids for drawable resources: a dropdown arrow, two fast-scroll images,
 * a long run of flag images and two icons. The flag constants are sorted by name and take strictly
 * consecutive values from 2131231130 to 2131231376, so 247 flags fill that range with no gaps, and
 * any flag id equals flag_afghanistan plus its position in the list. Each field is a static final
 * int set from a literal, so javac copies the number into every class that reads it, and changing
 * a value here needs those classes recompiled too.
 */
package unnamed;

/**
 * Resource ids.
 *
 */
public abstract class DrawableIds2 {

    /**
     * Stands apart from the rest: the next value, fastscroll__default_bubble, is 132 higher, so no
     * offset links this id to the others.
     */
    public static final int ccp_ic_arrow_drop_down=2131230990;

    /**
     * The two fast-scroll ids are adjacent, with bubble at 2131231122 and handle one above it.
     */
    public static final int fastscroll__default_bubble=2131231122;

    public static final int fastscroll__default_handle=2131231123;

    /**
     * First flag and base of the run; the handle id 2131231123 lies 7 below it, and no constant of
     * this class uses the values in that gap.
     */
    public static final int flag_afghanistan=2131231130;

    public static final int flag_aland=2131231131;

    public static final int flag_albania=2131231132;

    public static final int flag_algeria=2131231133;

    public static final int flag_american_samoa=2131231134;

    public static final int flag_andorra=2131231135;

    public static final int flag_angola=2131231136;

    public static final int flag_anguilla=2131231137;

    public static final int flag_antarctica=2131231138;

    public static final int flag_antigua_and_barbuda=2131231139;

    /**
     * Position 10 in the flag run: 2131231130 + 10 gives 2131231140.
     */
    public static final int flag_argentina=2131231140;

    public static final int flag_armenia=2131231141;

    public static final int flag_aruba=2131231142;

    public static final int flag_australia=2131231143;

    public static final int flag_austria=2131231144;

    public static final int flag_azerbaijan=2131231145;

    public static final int flag_bahamas=2131231146;

    public static final int flag_bahrain=2131231147;

    public static final int flag_bangladesh=2131231148;

    public static final int flag_barbados=2131231149;

    public static final int flag_belarus=2131231150;

    public static final int flag_belgium=2131231151;

    public static final int flag_belize=2131231152;

    public static final int flag_benin=2131231153;

    public static final int flag_bermuda=2131231154;

    public static final int flag_bhutan=2131231155;

    public static final int flag_bolivia=2131231156;

    public static final int flag_bosnia=2131231157;

    public static final int flag_botswana=2131231158;

    /**
     * Worked offset: this is the 30th flag, index 29, and 2131231130 + 29 = 2131231159.
     */
    public static final int flag_brazil=2131231159;

    public static final int flag_british_indian_ocean_territory=2131231160;

    public static final int flag_british_virgin_islands=2131231161;

    public static final int flag_brunei=2131231162;

    public static final int flag_bulgaria=2131231163;

    public static final int flag_burkina_faso=2131231164;

    public static final int flag_burundi=2131231165;

    public static final int flag_cambodia=2131231166;

    public static final int flag_cameroon=2131231167;

    /**
     * Index 38 in the run, so its value is 2131231130 + 38 = 2131231168.
     */
    public static final int flag_canada=2131231168;

    public static final int flag_cape_verde=2131231169;

    public static final int flag_cayman_islands=2131231170;

    public static final int flag_central_african_republic=2131231171;

    public static final int flag_chad=2131231172;

    public static final int flag_chile=2131231173;

    /**
     * Entries sort by the whole name, not by the first word: flag_christmas_island follows this
     * one because 'chr' comes after 'chi'.
     */
    public static final int flag_china=2131231174;

    public static final int flag_christmas_island=2131231175;

    /**
     * Lies at 2131231176, between the Christmas Island and Colombia entries, since 'coc' sorts
     * before 'col'.
     */
    public static final int flag_cocos=2131231176;

    public static final int flag_colombia=2131231177;

    public static final int flag_comoros=2131231178;

    public static final int flag_cook_islands=2131231179;

    public static final int flag_costa_rica=2131231180;

    /**
     * Index 51 in the run: 2131231130 + 51 = 2131231181.
     */
    public static final int flag_cote_divoire=2131231181;

    public static final int flag_croatia=2131231182;

    public static final int flag_cuba=2131231183;

    public static final int flag_curacao=2131231184;

    public static final int flag_cyprus=2131231185;

    public static final int flag_czech_republic=2131231186;

    /**
     * A long name does not change the spacing; this entry is still exactly one above
     * flag_czech_republic.
     */
    public static final int flag_democratic_republic_of_the_congo=2131231187;

    public static final int flag_denmark=2131231188;

    public static final int flag_djibouti=2131231189;

    public static final int flag_dominica=2131231190;

    public static final int flag_dominican_republic=2131231191;

    public static final int flag_ecuador=2131231192;

    public static final int flag_egypt=2131231193;

    public static final int flag_el_salvador=2131231194;

    public static final int flag_equatorial_guinea=2131231195;

    public static final int flag_eritrea=2131231196;

    public static final int flag_estonia=2131231197;

    public static final int flag_ethiopia=2131231198;

    public static final int flag_falkland_islands=2131231199;

    public static final int flag_faroe_islands=2131231200;

    public static final int flag_fiji=2131231201;

    public static final int flag_finland=2131231202;

    /**
     * Index 73: 2131231130 + 73 = 2131231203, and flag_germany, five entries later, is 2131231208.
     */
    public static final int flag_france=2131231203;

    public static final int flag_french_polynesia=2131231204;

    public static final int flag_gabon=2131231205;

    public static final int flag_gambia=2131231206;

    public static final int flag_georgia=2131231207;

    public static final int flag_germany=2131231208;

    public static final int flag_ghana=2131231209;

    public static final int flag_gibraltar=2131231210;

    public static final int flag_greece=2131231211;

    public static final int flag_greenland=2131231212;

    public static final int flag_grenada=2131231213;

    public static final int flag_guadeloupe=2131231214;

    public static final int flag_guam=2131231215;

    public static final int flag_guatemala=2131231216;

    public static final int flag_guernsey=2131231217;

    public static final int flag_guinea=2131231218;

    public static final int flag_guinea_bissau=2131231219;

    public static final int flag_guyana=2131231220;

    /**
     * Follows flag_guyana because names sort character by character and 'e' comes after 'a'.
     */
    public static final int flag_guyane=2131231221;

    public static final int flag_haiti=2131231222;

    public static final int flag_honduras=2131231223;

    /**
     * Falls between flag_honduras and flag_hungary, since 'hond' sorts before 'hong' and both sort
     * before 'hu'.
     */
    public static final int flag_hong_kong=2131231224;

    public static final int flag_hungary=2131231225;

    public static final int flag_iceland=2131231226;

    public static final int flag_india=2131231227;

    public static final int flag_indonesia=2131231228;

    public static final int flag_iran=2131231229;

    public static final int flag_iraq=2131231230;

    /**
     * This second Iraq entry sorts right after flag_iraq, so every later flag is one higher than
     * it would be without it; flag_ireland is 2131231232.
     */
    public static final int flag_iraq_new=2131231231;

    public static final int flag_ireland=2131231232;

    /**
     * Used as spelled; its place between flag_ireland and flag_israel follows from 'ir' before
     * 'is' and 'isl' before 'isr'.
     */
    public static final int flag_isleof_man=2131231233;

    public static final int flag_israel=2131231234;

    public static final int flag_italy=2131231235;

    public static final int flag_jamaica=2131231236;

    public static final int flag_japan=2131231237;

    public static final int flag_jersey=2131231238;

    public static final int flag_jordan=2131231239;

    public static final int flag_kazakhstan=2131231240;

    public static final int flag_kenya=2131231241;

    public static final int flag_kiribati=2131231242;

    public static final int flag_kosovo=2131231243;

    public static final int flag_kuwait=2131231244;

    public static final int flag_kyrgyzstan=2131231245;

    public static final int flag_laos=2131231246;

    public static final int flag_latvia=2131231247;

    public static final int flag_lebanon=2131231248;

    public static final int flag_lesotho=2131231249;

    public static final int flag_liberia=2131231250;

    public static final int flag_libya=2131231251;

    public static final int flag_liechtenstein=2131231252;

    public static final int flag_lithuania=2131231253;

    public static final int flag_luxembourg=2131231254;

    public static final int flag_macao=2131231255;

    public static final int flag_macedonia=2131231256;

    public static final int flag_madagascar=2131231257;

    public static final int flag_malawi=2131231258;

    public static final int flag_malaysia=2131231259;

    public static final int flag_maldives=2131231260;

    public static final int flag_mali=2131231261;

    public static final int flag_malta=2131231262;

    public static final int flag_marshall_islands=2131231263;

    public static final int flag_martinique=2131231264;

    public static final int flag_mauritania=2131231265;

    public static final int flag_mauritius=2131231266;

    /**
     * Index 137 gives 2131231130 + 137 = 2131231267.
     */
    public static final int flag_mexico=2131231267;

    public static final int flag_micronesia=2131231268;

    public static final int flag_moldova=2131231269;

    public static final int flag_monaco=2131231270;

    public static final int flag_mongolia=2131231271;

    public static final int flag_montserrat=2131231272;

    public static final int flag_morocco=2131231273;

    public static final int flag_mozambique=2131231274;

    public static final int flag_myanmar=2131231275;

    public static final int flag_namibia=2131231276;

    public static final int flag_nauru=2131231277;

    public static final int flag_nepal=2131231278;

    public static final int flag_netherlands=2131231279;

    /**
     * Sorts right after flag_netherlands because a name that is a prefix of another comes first;
     * the two ids differ by one.
     */
    public static final int flag_netherlands_antilles=2131231280;

    public static final int flag_new_caledonia=2131231281;

    public static final int flag_new_zealand=2131231282;

    public static final int flag_nicaragua=2131231283;

    public static final int flag_niger=2131231284;

    public static final int flag_nigeria=2131231285;

    public static final int flag_niue=2131231286;

    public static final int flag_norfolk_island=2131231287;

    public static final int flag_north_korea=2131231288;

    public static final int flag_northern_mariana_islands=2131231289;

    public static final int flag_norway=2131231290;

    /**
     * Sorted by its full name, which begins with 'of_', so it lands between flag_norway and
     * flag_oman and not beside flag_mongolia at 2131231271.
     */
    public static final int flag_of_montenegro=2131231291;

    public static final int flag_oman=2131231292;

    public static final int flag_pakistan=2131231293;

    public static final int flag_palau=2131231294;

    public static final int flag_palestine=2131231295;

    public static final int flag_panama=2131231296;

    public static final int flag_papua_new_guinea=2131231297;

    public static final int flag_paraguay=2131231298;

    public static final int flag_peru=2131231299;

    public static final int flag_philippines=2131231300;

    public static final int flag_pitcairn_islands=2131231301;

    public static final int flag_poland=2131231302;

    public static final int flag_portugal=2131231303;

    public static final int flag_puerto_rico=2131231304;

    public static final int flag_qatar=2131231305;

    public static final int flag_republic_of_the_congo=2131231306;

    public static final int flag_romania=2131231307;

    public static final int flag_russian_federation=2131231308;

    public static final int flag_rwanda=2131231309;

    /**
     * The saint_ group spans 2131231310 to 2131231316, seven consecutive ids ordered by the word
     * that follows saint_.
     */
    public static final int flag_saint_barthelemy=2131231310;

    public static final int flag_saint_helena=2131231311;

    public static final int flag_saint_kitts_and_nevis=2131231312;

    public static final int flag_saint_lucia=2131231313;

    public static final int flag_saint_martin=2131231314;

    public static final int flag_saint_pierre=2131231315;

    public static final int flag_saint_vicent_and_the_grenadines=2131231316;

    public static final int flag_samoa=2131231317;

    public static final int flag_san_marino=2131231318;

    public static final int flag_sao_tome_and_principe=2131231319;

    public static final int flag_saudi_arabia=2131231320;

    public static final int flag_senegal=2131231321;

    public static final int flag_serbia=2131231322;

    /**
     * Sorts after flag_serbia by the same prefix-first rule, one id higher.
     */
    public static final int flag_serbia_and_montenegro=2131231323;

    public static final int flag_seychelles=2131231324;

    public static final int flag_sierra_leone=2131231325;

    public static final int flag_singapore=2131231326;

    public static final int flag_sint_maarten=2131231327;

    public static final int flag_slovakia=2131231328;

    public static final int flag_slovenia=2131231329;

    /**
     * Kept as spelled; 'sol' sorts before 'som', which puts it just ahead of flag_somalia.
     */
    public static final int flag_soloman_islands=2131231330;

    public static final int flag_somalia=2131231331;

    public static final int flag_south_africa=2131231332;

    public static final int flag_south_georgia=2131231333;

    /**
     * Index 204: 2131231130 + 204 = 2131231334.
     */
    public static final int flag_south_korea=2131231334;

    public static final int flag_south_sudan=2131231335;

    public static final int flag_soviet_union=2131231336;

    public static final int flag_spain=2131231337;

    public static final int flag_sri_lanka=2131231338;

    public static final int flag_sudan=2131231339;

    public static final int flag_suriname=2131231340;

    public static final int flag_swaziland=2131231341;

    public static final int flag_sweden=2131231342;

    public static final int flag_switzerland=2131231343;

    public static final int flag_syria=2131231344;

    public static final int flag_taiwan=2131231345;

    public static final int flag_tajikistan=2131231346;

    public static final int flag_tanzania=2131231347;

    public static final int flag_thailand=2131231348;

    public static final int flag_tibet=2131231349;

    public static final int flag_timor_leste=2131231350;

    public static final int flag_togo=2131231351;

    public static final int flag_tokelau=2131231352;

    public static final int flag_tonga=2131231353;

    /**
     * Its name names no place, yet it keeps its alphabetical slot between flag_tonga and
     * flag_trinidad_and_tobago, at index 224 of the run.
     */
    public static final int flag_transparent=2131231354;

    public static final int flag_trinidad_and_tobago=2131231355;

    public static final int flag_tunisia=2131231356;

    public static final int flag_turkey=2131231357;

    public static final int flag_turkmenistan=2131231358;

    public static final int flag_turks_and_caicos_islands=2131231359;

    public static final int flag_tuvalu=2131231360;

    /**
     * Sorts before flag_uganda since 'ua' comes before 'ug'.
     */
    public static final int flag_uae=2131231361;

    public static final int flag_uganda=2131231362;

    public static final int flag_ukraine=2131231363;

    /**
     * Index 234; flag_united_states_of_america follows at 2131231365.
     */
    public static final int flag_united_kingdom=2131231364;

    public static final int flag_united_states_of_america=2131231365;

    public static final int flag_uruguay=2131231366;

    /**
     * Follows the United States and Uruguay entries because 'un' and 'ur' sort before 'us'.
     */
    public static final int flag_us_virgin_islands=2131231367;

    public static final int flag_uzbekistan=2131231368;

    public static final int flag_vanuatu=2131231369;

    public static final int flag_vatican_city=2131231370;

    public static final int flag_venezuela=2131231371;

    public static final int flag_vietnam=2131231372;

    public static final int flag_wallis_and_futuna=2131231373;

    public static final int flag_yemen=2131231374;

    public static final int flag_zambia=2131231375;

    /**
     * Last flag, index 246, so the run holds 247 ids and ends at 2131231376.
     */
    public static final int flag_zimbabwe=2131231376;

    /**
     * Not part of the flag run: it is 73 above flag_zimbabwe, so offset arithmetic from
     * flag_afghanistan stops at flag_zimbabwe.
     */
    public static final int ic_backspace_black_24dp=2131231449;

    /**
     * 23 above ic_backspace_black_24dp; the two icons are not adjacent.
     */
    public static final int ic_clear_black_24dp=2131231472;

}
