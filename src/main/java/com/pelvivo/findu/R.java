package com.pelvivo.findu;

public final class R {
  private R() {
    // This constructor is private simply to prevent the 'R' class from
    // unintentional instantiations
  }

  /**
   * Nested class for resources.
   */
  public static final class anim {
    public static final int activity_bottom_in = 2130771980;

    public static final int activity_bottom_out = 2130771981;

    public static final int activity_left_in = 2130771982;

    public static final int activity_left_out = 2130771983;

    public static final int activity_right_in = 2130771984;

    public static final int activity_right_out = 2130771985;

    public static final int dialog_alpha_fade_in = 2130772002;

    public static final int dialog_alpha_fade_out = 2130772003;

    public static final int dialog_entry = 2130772004;

    public static final int dialog_exit = 2130772005;

    private anim() {}
  }

  /**
   * Nested class for resources.
   */
  public static final class attr {
    public static final int strokeColor = 2130904026;

    public static final int strokeWidth = 2130904027;

    private attr() {}
  }

  /**
   * Nested class for resources.
   */
  public static final class color {
    public static final int app_blue_background = 2131034141;

    public static final int app_grey_background = 2131034142;

    public static final int app_theme_blue = 2131034143;

    public static final int black = 2131034148;

    public static final int c_000000 = 2131034157;

    public static final int c_006CD2 = 2131034158;

    public static final int c_007EF5 = 2131034159;

    public static final int c_085b5c = 2131034160;

    public static final int c_14141A = 2131034161;

    public static final int c_17181A = 2131034162;

    public static final int c_1A8192ff = 2131034163;

    public static final int c_1CB492 = 2131034164;

    public static final int c_20c064 = 2131034165;

    public static final int c_222222 = 2131034166;

    public static final int c_2298c8 = 2131034167;

    public static final int c_23C762 = 2131034168;

    public static final int c_2A558C = 2131034169;

    public static final int c_2B2B2B = 2131034170;

    public static final int c_2B4DFA = 2131034171;

    public static final int c_333333 = 2131034172;

    public static final int c_338192ff = 2131034173;

    public static final int c_338CFF = 2131034174;

    public static final int c_363C47 = 2131034175;

    public static final int c_373A39 = 2131034176;

    public static final int c_393a3e = 2131034177;

    public static final int c_3d3d3d = 2131034178;

    public static final int c_4c4c4c = 2131034179;

    public static final int c_4e4d4e = 2131034180;

    public static final int c_546d93 = 2131034181;

    public static final int c_6565656 = 2131034182;

    public static final int c_666666 = 2131034183;

    public static final int c_676767 = 2131034184;

    public static final int c_6E3B20 = 2131034185;

    public static final int c_6EC2F0 = 2131034186;

    public static final int c_6cd2 = 2131034187;

    public static final int c_7000000 = 2131034188;

    public static final int c_7046C9 = 2131034189;

    public static final int c_75499fff = 2131034190;

    public static final int c_7C4300 = 2131034191;

    public static final int c_7F66FF = 2131034192;

    public static final int c_803da2ca = 2131034193;

    public static final int c_850000 = 2131034194;

    public static final int c_8cfa767 = 2131034195;

    public static final int c_909298 = 2131034196;

    public static final int c_979797 = 2131034197;

    public static final int c_989898 = 2131034198;

    public static final int c_999999 = 2131034199;

    public static final int c_A1A1A1 = 2131034200;

    public static final int c_B8B8B8 = 2131034201;

    public static final int c_C0C0C0 = 2131034202;

    public static final int c_DBDBDB = 2131034203;

    public static final int c_E3E3E3 = 2131034204;

    public static final int c_E6FFFFFF = 2131034205;

    public static final int c_E7E7E7 = 2131034206;

    public static final int c_EDDEC8 = 2131034207;

    public static final int c_F23C3C = 2131034208;

    public static final int c_F54327 = 2131034209;

    public static final int c_F5F6F7 = 2131034210;

    public static final int c_FF3225 = 2131034211;

    public static final int c_FF605B = 2131034212;

    public static final int c_FFD242 = 2131034213;

    public static final int c_FFEBEB = 2131034214;

    public static final int c_FFF2E6 = 2131034215;

    public static final int c_b3b3b3 = 2131034216;

    public static final int c_cccccc = 2131034217;

    public static final int c_e5e5e5 = 2131034218;

    public static final int c_f0f0f0 = 2131034219;

    public static final int c_f1f7ff = 2131034220;

    public static final int c_f2efff = 2131034221;

    public static final int c_f2f2f2 = 2131034222;

    public static final int c_f5f5f5 = 2131034223;

    public static final int c_f7f7f7 = 2131034224;

    public static final int c_fef6e9 = 2131034225;

    public static final int c_fff2f2f2 = 2131034226;

    public static final int c_fff5f5f5 = 2131034227;

    public static final int c_fffbef = 2131034228;

    public static final int c_trip_line_one = 2131034229;

    public static final int c_trip_line_three = 2131034230;

    public static final int c_trip_line_two = 2131034231;

    public static final int colorOverlay = 2131034237;

    public static final int purple_200 = 2131034817;

    public static final int purple_500 = 2131034818;

    public static final int purple_700 = 2131034819;

    public static final int teal_200 = 2131034833;

    public static final int teal_700 = 2131034834;

    public static final int transparent = 2131034840;

    public static final int white = 2131034869;

    private color() {}
  }

  /**
   * Nested class for resources.
   */
  public static final class dimen {
    public static final int card_common_margin_left = 2131099731;

    public static final int dp_0 = 2131099795;

    public static final int dp_0_1 = 2131099796;

    public static final int dp_0_5 = 2131099797;

    public static final int dp_1 = 2131099798;

    public static final int dp_10 = 2131099799;

    public static final int dp_100 = 2131099800;

    public static final int dp_101 = 2131099801;

    public static final int dp_102 = 2131099802;

    public static final int dp_103 = 2131099803;

    public static final int dp_104 = 2131099804;

    public static final int dp_104_5 = 2131099805;

    public static final int dp_105 = 2131099806;

    public static final int dp_106 = 2131099807;

    public static final int dp_107 = 2131099808;

    public static final int dp_108 = 2131099809;

    public static final int dp_109 = 2131099810;

    public static final int dp_11 = 2131099811;

    public static final int dp_110 = 2131099812;

    public static final int dp_111 = 2131099813;

    public static final int dp_112 = 2131099814;

    public static final int dp_113 = 2131099815;

    public static final int dp_114 = 2131099816;

    public static final int dp_115 = 2131099817;

    public static final int dp_116 = 2131099818;

    public static final int dp_117 = 2131099819;

    public static final int dp_118 = 2131099820;

    public static final int dp_119 = 2131099821;

    public static final int dp_12 = 2131099822;

    public static final int dp_120 = 2131099823;

    public static final int dp_121 = 2131099824;

    public static final int dp_122 = 2131099825;

    public static final int dp_123 = 2131099826;

    public static final int dp_124 = 2131099827;

    public static final int dp_125 = 2131099828;

    public static final int dp_126 = 2131099829;

    public static final int dp_127 = 2131099830;

    public static final int dp_128 = 2131099831;

    public static final int dp_129 = 2131099832;

    public static final int dp_13 = 2131099833;

    public static final int dp_130 = 2131099834;

    public static final int dp_131 = 2131099835;

    public static final int dp_132 = 2131099836;

    public static final int dp_133 = 2131099837;

    public static final int dp_134 = 2131099838;

    public static final int dp_134_5 = 2131099839;

    public static final int dp_135 = 2131099840;

    public static final int dp_136 = 2131099841;

    public static final int dp_137 = 2131099842;

    public static final int dp_138 = 2131099843;

    public static final int dp_139 = 2131099844;

    public static final int dp_14 = 2131099845;

    public static final int dp_140 = 2131099846;

    public static final int dp_141 = 2131099847;

    public static final int dp_142 = 2131099848;

    public static final int dp_143 = 2131099849;

    public static final int dp_144 = 2131099850;

    public static final int dp_145 = 2131099851;

    public static final int dp_146 = 2131099852;

    public static final int dp_147 = 2131099853;

    public static final int dp_148 = 2131099854;

    public static final int dp_149 = 2131099855;

    public static final int dp_15 = 2131099856;

    public static final int dp_150 = 2131099857;

    public static final int dp_151 = 2131099858;

    public static final int dp_152 = 2131099859;

    public static final int dp_153 = 2131099860;

    public static final int dp_154 = 2131099861;

    public static final int dp_155 = 2131099862;

    public static final int dp_156 = 2131099863;

    public static final int dp_157 = 2131099864;

    public static final int dp_158 = 2131099865;

    public static final int dp_159 = 2131099866;

    public static final int dp_16 = 2131099867;

    public static final int dp_160 = 2131099868;

    public static final int dp_161 = 2131099869;

    public static final int dp_162 = 2131099870;

    public static final int dp_163 = 2131099871;

    public static final int dp_164 = 2131099872;

    public static final int dp_165 = 2131099873;

    public static final int dp_166 = 2131099874;

    public static final int dp_167 = 2131099875;

    public static final int dp_168 = 2131099876;

    public static final int dp_169 = 2131099877;

    public static final int dp_17 = 2131099878;

    public static final int dp_170 = 2131099879;

    public static final int dp_171 = 2131099880;

    public static final int dp_172 = 2131099881;

    public static final int dp_173 = 2131099882;

    public static final int dp_174 = 2131099883;

    public static final int dp_175 = 2131099884;

    public static final int dp_176 = 2131099885;

    public static final int dp_177 = 2131099886;

    public static final int dp_178 = 2131099887;

    public static final int dp_179 = 2131099888;

    public static final int dp_18 = 2131099889;

    public static final int dp_180 = 2131099890;

    public static final int dp_181 = 2131099891;

    public static final int dp_182 = 2131099892;

    public static final int dp_183 = 2131099893;

    public static final int dp_184 = 2131099894;

    public static final int dp_185 = 2131099895;

    public static final int dp_186 = 2131099896;

    public static final int dp_187 = 2131099897;

    public static final int dp_188 = 2131099898;

    public static final int dp_189 = 2131099899;

    public static final int dp_19 = 2131099900;

    public static final int dp_190 = 2131099901;

    public static final int dp_191 = 2131099902;

    public static final int dp_191_25 = 2131099903;

    public static final int dp_192 = 2131099904;

    public static final int dp_193 = 2131099905;

    public static final int dp_194 = 2131099906;

    public static final int dp_195 = 2131099907;

    public static final int dp_196 = 2131099908;

    public static final int dp_197 = 2131099909;

    public static final int dp_198 = 2131099910;

    public static final int dp_199 = 2131099911;

    public static final int dp_1_5 = 2131099912;

    public static final int dp_2 = 2131099913;

    public static final int dp_20 = 2131099914;

    public static final int dp_200 = 2131099915;

    public static final int dp_201 = 2131099916;

    public static final int dp_202 = 2131099917;

    public static final int dp_203 = 2131099918;

    public static final int dp_204 = 2131099919;

    public static final int dp_205 = 2131099920;

    public static final int dp_206 = 2131099921;

    public static final int dp_207 = 2131099922;

    public static final int dp_208 = 2131099923;

    public static final int dp_209 = 2131099924;

    public static final int dp_21 = 2131099925;

    public static final int dp_210 = 2131099926;

    public static final int dp_211 = 2131099927;

    public static final int dp_212 = 2131099928;

    public static final int dp_213 = 2131099929;

    public static final int dp_214 = 2131099930;

    public static final int dp_215 = 2131099931;

    public static final int dp_216 = 2131099932;

    public static final int dp_217 = 2131099933;

    public static final int dp_218 = 2131099934;

    public static final int dp_219 = 2131099935;

    public static final int dp_22 = 2131099936;

    public static final int dp_220 = 2131099937;

    public static final int dp_221 = 2131099938;

    public static final int dp_222 = 2131099939;

    public static final int dp_223 = 2131099940;

    public static final int dp_224 = 2131099941;

    public static final int dp_225 = 2131099942;

    public static final int dp_226 = 2131099943;

    public static final int dp_227 = 2131099944;

    public static final int dp_228 = 2131099945;

    public static final int dp_229 = 2131099946;

    public static final int dp_23 = 2131099947;

    public static final int dp_230 = 2131099948;

    public static final int dp_231 = 2131099949;

    public static final int dp_232 = 2131099950;

    public static final int dp_233 = 2131099951;

    public static final int dp_234 = 2131099952;

    public static final int dp_235 = 2131099953;

    public static final int dp_236 = 2131099954;

    public static final int dp_237 = 2131099955;

    public static final int dp_238 = 2131099956;

    public static final int dp_239 = 2131099957;

    public static final int dp_24 = 2131099958;

    public static final int dp_240 = 2131099959;

    public static final int dp_241 = 2131099960;

    public static final int dp_242 = 2131099961;

    public static final int dp_243 = 2131099962;

    public static final int dp_244 = 2131099963;

    public static final int dp_245 = 2131099964;

    public static final int dp_246 = 2131099965;

    public static final int dp_247 = 2131099966;

    public static final int dp_248 = 2131099967;

    public static final int dp_249 = 2131099968;

    public static final int dp_25 = 2131099969;

    public static final int dp_250 = 2131099970;

    public static final int dp_251 = 2131099971;

    public static final int dp_252 = 2131099972;

    public static final int dp_253 = 2131099973;

    public static final int dp_254 = 2131099974;

    public static final int dp_255 = 2131099975;

    public static final int dp_256 = 2131099976;

    public static final int dp_257 = 2131099977;

    public static final int dp_258 = 2131099978;

    public static final int dp_259 = 2131099979;

    public static final int dp_26 = 2131099980;

    public static final int dp_260 = 2131099981;

    public static final int dp_261 = 2131099982;

    public static final int dp_262 = 2131099983;

    public static final int dp_263 = 2131099984;

    public static final int dp_264 = 2131099985;

    public static final int dp_265 = 2131099986;

    public static final int dp_266 = 2131099987;

    public static final int dp_267 = 2131099988;

    public static final int dp_268 = 2131099989;

    public static final int dp_269 = 2131099990;

    public static final int dp_27 = 2131099991;

    public static final int dp_270 = 2131099992;

    public static final int dp_271 = 2131099993;

    public static final int dp_272 = 2131099994;

    public static final int dp_273 = 2131099995;

    public static final int dp_274 = 2131099996;

    public static final int dp_275 = 2131099997;

    public static final int dp_276 = 2131099998;

    public static final int dp_277 = 2131099999;

    public static final int dp_278 = 2131100000;

    public static final int dp_279 = 2131100001;

    public static final int dp_28 = 2131100002;

    public static final int dp_280 = 2131100003;

    public static final int dp_281 = 2131100004;

    public static final int dp_282 = 2131100005;

    public static final int dp_283 = 2131100006;

    public static final int dp_284 = 2131100007;

    public static final int dp_285 = 2131100008;

    public static final int dp_286 = 2131100009;

    public static final int dp_287 = 2131100010;

    public static final int dp_288 = 2131100011;

    public static final int dp_289 = 2131100012;

    public static final int dp_29 = 2131100013;

    public static final int dp_290 = 2131100014;

    public static final int dp_291 = 2131100015;

    public static final int dp_292 = 2131100016;

    public static final int dp_293 = 2131100017;

    public static final int dp_294 = 2131100018;

    public static final int dp_295 = 2131100019;

    public static final int dp_296 = 2131100020;

    public static final int dp_297 = 2131100021;

    public static final int dp_298 = 2131100022;

    public static final int dp_299 = 2131100023;

    public static final int dp_2_5 = 2131100024;

    public static final int dp_3 = 2131100025;

    public static final int dp_30 = 2131100026;

    public static final int dp_300 = 2131100027;

    public static final int dp_301 = 2131100028;

    public static final int dp_302 = 2131100029;

    public static final int dp_303 = 2131100030;

    public static final int dp_304 = 2131100031;

    public static final int dp_305 = 2131100032;

    public static final int dp_306 = 2131100033;

    public static final int dp_307 = 2131100034;

    public static final int dp_308 = 2131100035;

    public static final int dp_309 = 2131100036;

    public static final int dp_31 = 2131100037;

    public static final int dp_310 = 2131100038;

    public static final int dp_311 = 2131100039;

    public static final int dp_312 = 2131100040;

    public static final int dp_313 = 2131100041;

    public static final int dp_314 = 2131100042;

    public static final int dp_315 = 2131100043;

    public static final int dp_316 = 2131100044;

    public static final int dp_317 = 2131100045;

    public static final int dp_318 = 2131100046;

    public static final int dp_319 = 2131100047;

    public static final int dp_32 = 2131100048;

    public static final int dp_320 = 2131100049;

    public static final int dp_321 = 2131100050;

    public static final int dp_322 = 2131100051;

    public static final int dp_323 = 2131100052;

    public static final int dp_324 = 2131100053;

    public static final int dp_325 = 2131100054;

    public static final int dp_326 = 2131100055;

    public static final int dp_327 = 2131100056;

    public static final int dp_328 = 2131100057;

    public static final int dp_329 = 2131100058;

    public static final int dp_33 = 2131100059;

    public static final int dp_330 = 2131100060;

    public static final int dp_331 = 2131100061;

    public static final int dp_332 = 2131100062;

    public static final int dp_333 = 2131100063;

    public static final int dp_334 = 2131100064;

    public static final int dp_335 = 2131100065;

    public static final int dp_336 = 2131100066;

    public static final int dp_337 = 2131100067;

    public static final int dp_338 = 2131100068;

    public static final int dp_339 = 2131100069;

    public static final int dp_34 = 2131100070;

    public static final int dp_340 = 2131100071;

    public static final int dp_341 = 2131100072;

    public static final int dp_342 = 2131100073;

    public static final int dp_343 = 2131100074;

    public static final int dp_344 = 2131100075;

    public static final int dp_345 = 2131100076;

    public static final int dp_346 = 2131100077;

    public static final int dp_347 = 2131100078;

    public static final int dp_348 = 2131100079;

    public static final int dp_349 = 2131100080;

    public static final int dp_35 = 2131100081;

    public static final int dp_350 = 2131100082;

    public static final int dp_351 = 2131100083;

    public static final int dp_352 = 2131100084;

    public static final int dp_353 = 2131100085;

    public static final int dp_354 = 2131100086;

    public static final int dp_355 = 2131100087;

    public static final int dp_356 = 2131100088;

    public static final int dp_357 = 2131100089;

    public static final int dp_358 = 2131100090;

    public static final int dp_359 = 2131100091;

    public static final int dp_36 = 2131100092;

    public static final int dp_360 = 2131100093;

    public static final int dp_365 = 2131100094;

    public static final int dp_37 = 2131100095;

    public static final int dp_370 = 2131100096;

    public static final int dp_38 = 2131100097;

    public static final int dp_39 = 2131100098;

    public static final int dp_3_5 = 2131100099;

    public static final int dp_4 = 2131100100;

    public static final int dp_40 = 2131100101;

    public static final int dp_400 = 2131100102;

    public static final int dp_41 = 2131100103;

    public static final int dp_410 = 2131100104;

    public static final int dp_42 = 2131100105;

    public static final int dp_422 = 2131100106;

    public static final int dp_43 = 2131100107;

    public static final int dp_44 = 2131100108;

    public static final int dp_45 = 2131100109;

    public static final int dp_46 = 2131100110;

    public static final int dp_47 = 2131100111;

    public static final int dp_472 = 2131100112;

    public static final int dp_48 = 2131100113;

    public static final int dp_49 = 2131100114;

    public static final int dp_4_5 = 2131100115;

    public static final int dp_5 = 2131100116;

    public static final int dp_50 = 2131100117;

    public static final int dp_500 = 2131100118;

    public static final int dp_51 = 2131100119;

    public static final int dp_52 = 2131100120;

    public static final int dp_53 = 2131100121;

    public static final int dp_54 = 2131100122;

    public static final int dp_55 = 2131100123;

    public static final int dp_56 = 2131100124;

    public static final int dp_57 = 2131100125;

    public static final int dp_58 = 2131100126;

    public static final int dp_59 = 2131100127;

    public static final int dp_6 = 2131100128;

    public static final int dp_60 = 2131100129;

    public static final int dp_600 = 2131100130;

    public static final int dp_61 = 2131100131;

    public static final int dp_62 = 2131100132;

    public static final int dp_63 = 2131100133;

    public static final int dp_64 = 2131100134;

    public static final int dp_640 = 2131100135;

    public static final int dp_65 = 2131100136;

    public static final int dp_66 = 2131100137;

    public static final int dp_67 = 2131100138;

    public static final int dp_68 = 2131100139;

    public static final int dp_69 = 2131100140;

    public static final int dp_7 = 2131100141;

    public static final int dp_70 = 2131100142;

    public static final int dp_71 = 2131100143;

    public static final int dp_72 = 2131100144;

    public static final int dp_720 = 2131100145;

    public static final int dp_73 = 2131100146;

    public static final int dp_74 = 2131100147;

    public static final int dp_75 = 2131100148;

    public static final int dp_76 = 2131100149;

    public static final int dp_77 = 2131100150;

    public static final int dp_78 = 2131100151;

    public static final int dp_79 = 2131100152;

    public static final int dp_7_5 = 2131100153;

    public static final int dp_8 = 2131100154;

    public static final int dp_80 = 2131100155;

    public static final int dp_81 = 2131100156;

    public static final int dp_82 = 2131100157;

    public static final int dp_83 = 2131100158;

    public static final int dp_84 = 2131100159;

    public static final int dp_85 = 2131100160;

    public static final int dp_86 = 2131100161;

    public static final int dp_87 = 2131100162;

    public static final int dp_88 = 2131100163;

    public static final int dp_89 = 2131100164;

    public static final int dp_9 = 2131100165;

    public static final int dp_90 = 2131100166;

    public static final int dp_91 = 2131100167;

    public static final int dp_92 = 2131100168;

    public static final int dp_93 = 2131100169;

    public static final int dp_94 = 2131100170;

    public static final int dp_95 = 2131100171;

    public static final int dp_96 = 2131100172;

    public static final int dp_97 = 2131100173;

    public static final int dp_98 = 2131100174;

    public static final int dp_99 = 2131100175;

    public static final int dp_m_1 = 2131100176;

    public static final int dp_m_10 = 2131100177;

    public static final int dp_m_12 = 2131100178;

    public static final int dp_m_2 = 2131100179;

    public static final int dp_m_20 = 2131100180;

    public static final int dp_m_30 = 2131100181;

    public static final int dp_m_5 = 2131100182;

    public static final int dp_m_60 = 2131100183;

    public static final int dp_m_8 = 2131100184;

    public static final int sp_10 = 2131100606;

    public static final int sp_11 = 2131100607;

    public static final int sp_12 = 2131100608;

    public static final int sp_13 = 2131100609;

    public static final int sp_14 = 2131100610;

    public static final int sp_15 = 2131100611;

    public static final int sp_16 = 2131100612;

    public static final int sp_17 = 2131100613;

    public static final int sp_18 = 2131100614;

    public static final int sp_19 = 2131100615;

    public static final int sp_20 = 2131100616;

    public static final int sp_21 = 2131100617;

    public static final int sp_22 = 2131100618;

    public static final int sp_23 = 2131100619;

    public static final int sp_24 = 2131100620;

    public static final int sp_25 = 2131100621;

    public static final int sp_28 = 2131100622;

    public static final int sp_30 = 2131100623;

    public static final int sp_32 = 2131100624;

    public static final int sp_34 = 2131100625;

    public static final int sp_36 = 2131100626;

    public static final int sp_38 = 2131100627;

    public static final int sp_40 = 2131100628;

    public static final int sp_42 = 2131100629;

    public static final int sp_48 = 2131100630;

    public static final int sp_6 = 2131100631;

    public static final int sp_7 = 2131100632;

    public static final int sp_8 = 2131100633;

    public static final int sp_9 = 2131100634;

    private dimen() {}
  }

  /**
   * Nested class for resources.
   */
  public static final class drawable {
    public static final int bg_add_friend_item = 2131165271;

    public static final int bg_album_bg = 2131165272;

    public static final int bg_app_usage_record = 2131165273;

    public static final int bg_avatar_ring = 2131165274;

    public static final int bg_battery = 2131165275;

    public static final int bg_black_radius_17 = 2131165276;

    public static final int bg_blue_raduis_8 = 2131165277;

    public static final int bg_btn_vip_open = 2131165278;

    public static final int bg_device_usage = 2131165279;

    public static final int bg_dialog_upgrade = 2131165280;

    public static final int bg_dialog_vip = 2131165281;

    public static final int bg_friend_avatar_grey = 2131165282;

    public static final int bg_friend_avatar_white = 2131165283;

    public static final int bg_friends_behavior_notice = 2131165284;

    public static final int bg_gradient_mapview = 2131165285;

    public static final int bg_gradient_raduis_10 = 2131165286;

    public static final int bg_gradient_vip = 2131165287;

    public static final int bg_gradient_white_raduis_10 = 2131165288;

    public static final int bg_head_my_page = 2131165289;

    public static final int bg_home_page_head = 2131165290;

    public static final int bg_label_view_me = 2131165291;

    public static final int bg_mark_user_name = 2131165292;

    public static final int bg_marker_view_mpchart = 2131165293;

    public static final int bg_market_review = 2131165294;

    public static final int bg_no_vip = 2131165295;

    public static final int bg_num_oval_selected = 2131165296;

    public static final int bg_num_selector = 2131165297;

    public static final int bg_original_checkbox = 2131165298;

    public static final int bg_original_wechat_normal = 2131165299;

    public static final int bg_original_wechat_selected = 2131165300;

    public static final int bg_oval_green = 2131165301;

    public static final int bg_oval_purple = 2131165302;

    public static final int bg_raduis_red_dot = 2131165303;

    public static final int bg_ripple_b8b8_raduis_24 = 2131165304;

    public static final int bg_ripple_black_raduis_24 = 2131165305;

    public static final int bg_ripple_blue_raduis_24 = 2131165306;

    public static final int bg_ripple_green_raduis_24 = 2131165307;

    public static final int bg_ripple_grey_raduis_24 = 2131165308;

    public static final int bg_ripple_grey_stroke_raduis_24 = 2131165309;

    public static final int bg_ripple_white = 2131165310;

    public static final int bg_ripple_white_bottom_raduis_10 = 2131165311;

    public static final int bg_ripple_white_bottom_raduis_15 = 2131165312;

    public static final int bg_ripple_white_bottomleft_raduis_15 = 2131165313;

    public static final int bg_ripple_white_bottomright_raduis_15 = 2131165314;

    public static final int bg_ripple_white_raduis_10 = 2131165315;

    public static final int bg_ripple_white_raduis_15 = 2131165316;

    public static final int bg_ripple_white_raduis_24 = 2131165317;

    public static final int bg_ripple_white_top_raduis_10 = 2131165318;

    public static final int bg_ripple_white_top_raduis_15 = 2131165319;

    public static final int bg_shape_b8b8_radus_24 = 2131165320;

    public static final int bg_shape_blue = 2131165321;

    public static final int bg_shape_blue_radus_3 = 2131165322;

    public static final int bg_shape_f1f7ff_radius_8 = 2131165323;

    public static final int bg_shape_f2efff_radius_8 = 2131165324;

    public static final int bg_shape_fffbef_radius_8 = 2131165325;

    public static final int bg_shape_friend_status_error = 2131165326;

    public static final int bg_shape_grey_oval = 2131165327;

    public static final int bg_shape_grey_raduis_24 = 2131165328;

    public static final int bg_shape_grey_radus_3 = 2131165329;

    public static final int bg_shape_msg = 2131165330;

    public static final int bg_shape_not_enabled_permission = 2131165331;

    public static final int bg_shape_red_radus_7 = 2131165332;

    public static final int bg_shape_white = 2131165333;

    public static final int bg_shape_white_raduis_10 = 2131165334;

    public static final int bg_shape_white_raduis_14 = 2131165335;

    public static final int bg_shape_white_raduis_15 = 2131165336;

    public static final int bg_shape_white_raduis_8 = 2131165337;

    public static final int bg_share_mapview = 2131165338;

    public static final int bg_splash = 2131165339;

    public static final int bg_system_permission = 2131165340;

    public static final int bg_top_raduis_23 = 2131165341;

    public static final int bg_transparent_gradient_bottom_raduis = 2131165342;

    public static final int bg_transparent_gradient_top_raduis = 2131165343;

    public static final int bg_trip_moving = 2131165344;

    public static final int bg_trip_stop = 2131165345;

    public static final int bg_vip_status = 2131165346;

    public static final int bg_white_bottom_raduis_10 = 2131165347;

    public static final int bg_white_raduis_15 = 2131165348;

    public static final int bg_yellow_top_raduis_10 = 2131165349;

    public static final int cb_boy_check = 2131165358;

    public static final int cb_boy_selected = 2131165359;

    public static final int cb_boy_unselected = 2131165360;

    public static final int cb_check = 2131165361;

    public static final int cb_friend_select = 2131165362;

    public static final int cb_girl_check = 2131165363;

    public static final int cb_girl_selected = 2131165364;

    public static final int cb_girl_unselected = 2131165365;

    public static final int custom_scrollbar_thumb = 2131165366;

    public static final int dot_blue_raduis_5 = 2131165372;

    public static final int dot_green_raduis_5 = 2131165373;

    public static final int dot_purple_raduis_5 = 2131165374;

    public static final int dot_yellow_raduis_5 = 2131165375;

    public static final int empty_no_permission = 2131165376;

    public static final int huawei_one = 2131165377;

    public static final int huawei_two = 2131165378;

    public static final int ic_add_blue = 2131165379;

    public static final int ic_add_friend = 2131165380;

    public static final int ic_altitude = 2131165381;

    public static final int ic_android_logo = 2131165382;

    public static final int ic_arrow_down = 2131165383;

    public static final int ic_arrow_up = 2131165384;

    public static final int ic_automatic_tip = 2131165385;

    public static final int ic_back = 2131165386;

    public static final int ic_back_white = 2131165387;

    public static final int ic_battery = 2131165388;

    public static final int ic_camera = 2131165389;

    public static final int ic_cb_check = 2131165390;

    public static final int ic_cb_selected = 2131165391;

    public static final int ic_cb_uncheck = 2131165392;

    public static final int ic_cb_unselected = 2131165393;

    public static final int ic_charge = 2131165394;

    public static final int ic_close = 2131165396;

    public static final int ic_crown = 2131165397;

    public static final int ic_default_app = 2131165398;

    public static final int ic_del = 2131165399;

    public static final int ic_del_red = 2131165400;

    public static final int ic_dialog_upgrade_top = 2131165401;

    public static final int ic_distance = 2131165402;

    public static final int ic_dont_share_app_report = 2131165403;

    public static final int ic_dont_share_app_usage = 2131165404;

    public static final int ic_dont_share_location = 2131165405;

    public static final int ic_dont_share_sensitive = 2131165406;

    public static final int ic_down_cloud = 2131165407;

    public static final int ic_end_position = 2131165408;

    public static final int ic_friend_marker_dot = 2131165409;

    public static final int ic_friend_status_error = 2131165410;

    public static final int ic_full_screen = 2131165411;

    public static final int ic_gps_accuracy_bad = 2131165412;

    public static final int ic_gps_accuracy_good = 2131165413;

    public static final int ic_gps_accuracy_high = 2131165414;

    public static final int ic_gps_accuracy_unknown = 2131165415;

    public static final int ic_hand_phone = 2131165416;

    public static final int ic_home_me = 2131165417;

    public static final int ic_home_msg = 2131165418;

    public static final int ic_ios_logo = 2131165419;

    public static final int ic_label_new = 2131165421;

    public static final int ic_location = 2131165422;

    public static final int ic_login_mobile = 2131165423;

    public static final int ic_login_msgcode = 2131165424;

    public static final int ic_menu_more = 2131165428;

    public static final int ic_more_down_grey = 2131165429;

    public static final int ic_mylocation = 2131165434;

    public static final int ic_mypage_feedback = 2131165435;

    public static final int ic_mypage_friend_management = 2131165436;

    public static final int ic_mypage_location_edit = 2131165437;

    public static final int ic_mypage_location_guide = 2131165438;

    public static final int ic_mypage_setting = 2131165439;

    public static final int ic_network = 2131165440;

    public static final int ic_one_click_read = 2131165441;

    public static final int ic_pause = 2131165442;

    public static final int ic_permission_allow_screen = 2131165443;

    public static final int ic_permission_healthily = 2131165444;

    public static final int ic_permission_location = 2131165445;

    public static final int ic_permission_notification = 2131165446;

    public static final int ic_permission_related_apps = 2131165447;

    public static final int ic_permission_setting = 2131165448;

    public static final int ic_playback = 2131165449;

    public static final int ic_player = 2131165450;

    public static final int ic_position_1 = 2131165451;

    public static final int ic_position_2 = 2131165452;

    public static final int ic_position_3 = 2131165453;

    public static final int ic_right_black = 2131165454;

    public static final int ic_right_more = 2131165455;

    public static final int ic_right_more_black = 2131165456;

    public static final int ic_right_more_black_small = 2131165457;

    public static final int ic_right_more_blue = 2131165458;

    public static final int ic_right_more_solid = 2131165459;

    public static final int ic_right_more_white = 2131165460;

    public static final int ic_right_white_arrow = 2131165461;

    public static final int ic_ring_blue = 2131165462;

    public static final int ic_ring_purple = 2131165463;

    public static final int ic_ring_yellow = 2131165464;

    public static final int ic_send = 2131165465;

    public static final int ic_sensitive_type_battery_low = 2131165466;

    public static final int ic_sensitive_type_close_permission = 2131165467;

    public static final int ic_sensitive_type_crash = 2131165468;

    public static final int ic_sensitive_type_end_charged = 2131165469;

    public static final int ic_sensitive_type_fireworks = 2131165470;

    public static final int ic_sensitive_type_leave_home = 2131165471;

    public static final int ic_sensitive_type_login = 2131165472;

    public static final int ic_sensitive_type_logout = 2131165473;

    public static final int ic_sensitive_type_open_permission = 2131165474;

    public static final int ic_sensitive_type_return_home = 2131165475;

    public static final int ic_sensitive_type_start_charging = 2131165476;

    public static final int ic_sensitive_type_stay = 2131165477;

    public static final int ic_sensitive_type_wake_up = 2131165478;

    public static final int ic_sensitive_type_wifi_connection = 2131165479;

    public static final int ic_share_background = 2131165480;

    public static final int ic_share_logo = 2131165481;

    public static final int ic_share_mascots = 2131165482;

    public static final int ic_share_wechat = 2131165483;

    public static final int ic_signal_bad = 2131165484;

    public static final int ic_signal_good = 2131165485;

    public static final int ic_signal_mid = 2131165486;

    public static final int ic_signal_unknown = 2131165487;

    public static final int ic_splash_bg = 2131165488;

    public static final int ic_splash_logo = 2131165489;

    public static final int ic_start_position = 2131165490;

    public static final int ic_stop = 2131165491;

    public static final int ic_stop_marker = 2131165492;

    public static final int ic_timeline = 2131165493;

    public static final int ic_tip_notice = 2131165494;

    public static final int ic_total_calorie = 2131165495;

    public static final int ic_total_distance = 2131165496;

    public static final int ic_total_step_count = 2131165497;

    public static final int ic_track_playback_flag = 2131165498;

    public static final int ic_type_airport = 2131165499;

    public static final int ic_type_driving = 2131165500;

    public static final int ic_type_high_speed_rail = 2131165501;

    public static final int ic_type_moving = 2131165502;

    public static final int ic_type_stop = 2131165503;

    public static final int ic_type_walk = 2131165504;

    public static final int ic_vip = 2131165505;

    public static final int ic_vip_center = 2131165506;

    public static final int ic_vip_entry = 2131165507;

    public static final int ic_vip_logo = 2131165508;

    public static final int ic_vip_mask = 2131165509;

    public static final int ic_vip_ring = 2131165510;

    public static final int ic_vip_tip = 2131165511;

    public static final int ic_vip_tip_grey = 2131165512;

    public static final int ic_waring = 2131165513;

    public static final int ic_wechat = 2131165514;

    public static final int item_driving = 2131165515;

    public static final int line_blue_radius_3 = 2131165525;

    public static final int line_cc_radius_2 = 2131165526;

    public static final int loc_permission_first_oppo = 2131165527;

    public static final int loc_permission_first_samsung = 2131165528;

    public static final int loc_permission_first_vivo = 2131165529;

    public static final int loc_permission_first_xiaomi = 2131165530;

    public static final int loc_permission_guide_first = 2131165531;

    public static final int loc_permission_guide_second = 2131165532;

    public static final int loc_permission_guide_third = 2131165533;

    public static final int loc_permission_second_oppo = 2131165534;

    public static final int loc_permission_second_samsung = 2131165535;

    public static final int loc_permission_second_vivo = 2131165536;

    public static final int loc_permission_second_xiaomi = 2131165537;

    public static final int logo_android = 2131165538;

    public static final int logo_grey = 2131165539;

    public static final int logo_honor = 2131165540;

    public static final int logo_huawei = 2131165541;

    public static final int logo_mi = 2131165542;

    public static final int logo_oppo = 2131165543;

    public static final int logo_samsung = 2131165544;

    public static final int logo_vivo = 2131165545;

    public static final int mask_app_usaged = 2131165554;

    public static final int mask_device_report = 2131165555;

    public static final int mask_playback = 2131165556;

    public static final int mask_sensitive = 2131165557;

    public static final int menu_marker_fireworks = 2131165568;

    public static final int menu_marker_homepage = 2131165569;

    public static final int menu_marker_playback = 2131165570;

    public static final int menu_marker_record = 2131165571;

    public static final int menu_marker_report = 2131165572;

    public static final int oppo_one = 2131165596;

    public static final int oppo_three = 2131165597;

    public static final int oppo_two = 2131165598;

    public static final int pb_battery = 2131165599;

    public static final int pb_battery_red = 2131165600;

    public static final int ph_avatar_default = 2131165601;

    public static final int ph_avatar_pro = 2131165602;

    public static final int ph_cp = 2131165603;

    public static final int ph_empty_location_data = 2131165604;

    public static final int ph_empty_no_friend = 2131165605;

    public static final int ph_family = 2131165606;

    public static final int ph_good_friend = 2131165607;

    public static final int plusline_cc_radius_2 = 2131165608;

    public static final int progressbar_app_usage = 2131165609;

    public static final int ring_avatar_4_raduis = 2131165672;

    public static final int ring_avatar_circular = 2131165673;

    public static final int samsung_one = 2131165674;

    public static final int samsung_two = 2131165675;

    public static final int shape_progressbar = 2131165677;

    public static final int shape_rb_sex_textcolor = 2131165678;

    public static final int step_marker = 2131165679;

    public static final int switch_thumb = 2131165680;

    public static final int switch_track_off = 2131165681;

    public static final int switch_track_on = 2131165682;

    public static final int switch_track_selector = 2131165683;

    public static final int tab_toggle_background_selector = 2131165684;

    public static final int tip_location_notice = 2131165687;

    public static final int tip_permission_huawei_honor = 2131165688;

    public static final int tip_permission_oppo = 2131165689;

    public static final int tip_permission_samsung = 2131165690;

    public static final int tip_permission_vivo = 2131165691;

    public static final int tip_permission_xiaomi = 2131165692;

    public static final int toast_bg = 2131165693;

    public static final int toggle_text_color_selector = 2131165694;

    public static final int vivo_one = 2131165718;

    public static final int vivo_two = 2131165719;

    public static final int weather_dayu = 2131165720;

    public static final int weather_duoyun = 2131165721;

    public static final int weather_duoyun_night = 2131165722;

    public static final int weather_leizhenyu = 2131165723;

    public static final int weather_qing = 2131165724;

    public static final int weather_qing_night = 2131165725;

    public static final int weather_shachen = 2131165726;

    public static final int weather_wumai = 2131165727;

    public static final int weather_xue = 2131165728;

    public static final int weather_yintian = 2131165729;

    public static final int weather_yintian_night = 2131165730;

    public static final int weather_yu_night = 2131165731;

    public static final int xiaomi_one = 2131165732;

    public static final int xiaomi_two = 2131165733;

    private drawable() {}
  }

  /**
   * Nested class for resources.
   */
  public static final class font {
    public static final int din_alternate_bold = 2131230720;

    private font() {}
  }

  /**
   * Nested class for resources.
   */
  public static final class id {
    public static final int action_more = 2131296334;

    public static final int action_one_click = 2131296335;

    public static final int action_skip = 2131296336;

    public static final int activate_now = 2131296340;

    public static final int add_friend_install_tips = 2131296343;

    public static final int add_friend_tips = 2131296344;

    public static final int adv_close = 2131296345;

    public static final int adv_layout = 2131296346;

    public static final int adv_view = 2131296347;

    public static final int app_report_contanier = 2131296357;

    public static final int app_usage_progressbar = 2131296358;

    public static final int app_usage_report = 2131296359;

    public static final int app_usage_states = 2131296360;

    public static final int app_usage_time = 2131296361;

    public static final int app_version = 2131296362;

    public static final int appusage = 2131296363;

    public static final int appusage_desc = 2131296364;

    public static final int avatar_root_view = 2131296373;

    public static final int banner_image = 2131296376;

    public static final int banner_layout = 2131296377;

    public static final int banner_view = 2131296378;

    public static final int batter_pb = 2131296381;

    public static final int bd_map_view = 2131296382;

    public static final int bg_market_review = 2131296386;

    public static final int blurView = 2131296389;

    public static final int bottom_frame = 2131296391;

    public static final int bottom_menu = 2131296393;

    public static final int bottom_sheet_layout = 2131296395;

    public static final int bt_single_click = 2131296400;

    public static final int btn_activate_now = 2131296405;

    public static final int btn_add_friend = 2131296406;

    public static final int btn_agree = 2131296407;

    public static final int btn_cancel = 2131296408;

    public static final int btn_first = 2131296411;

    public static final int btn_forgot = 2131296412;

    public static final int btn_go_to_friends = 2131296413;

    public static final int btn_second = 2131296416;

    public static final int btn_select_friend_appusage = 2131296417;

    public static final int btn_select_friend_location = 2131296418;

    public static final int btn_select_friend_mobile_reprot = 2131296419;

    public static final int btn_select_friend_sensitive = 2131296420;

    public static final int btn_upgrade_now = 2131296422;

    public static final int btn_upgrade_refusal = 2131296423;

    public static final int calorie = 2131296428;

    public static final int cb_agree_privacy = 2131296431;

    public static final int cb_select = 2131296433;

    public static final int check_permission = 2131296440;

    public static final int cl_bottom = 2131296451;

    public static final int container = 2131296462;

    public static final int device_first_usage = 2131296494;

    public static final int device_usage_count = 2131296495;

    public static final int device_usage_count_chart = 2131296496;

    public static final int device_usage_total_count = 2131296497;

    public static final int dig_total_calorie = 2131296499;

    public static final int dig_total_distance = 2131296500;

    public static final int dig_total_step_count = 2131296501;

    public static final int download_progressbar = 2131296510;

    public static final int empty_data = 2131296526;

    public static final int empty_no_friend = 2131296527;

    public static final int empty_permission = 2131296528;

    public static final int empty_view = 2131296529;

    public static final int et_content = 2131296536;

    public static final int et_input_account = 2131296537;

    public static final int et_input_remarks = 2131296538;

    public static final int et_mobile = 2131296539;

    public static final int et_msg_code = 2131296540;

    public static final int et_nick_name = 2131296541;

    public static final int fl_container = 2131296553;

    public static final int friends_contaniner = 2131296561;

    public static final int gauge_view = 2131296563;

    public static final int go_app_usage_states = 2131296567;

    public static final int go_permission_setting = 2131296568;

    public static final int go_setting = 2131296569;

    public static final int go_setting_screen_data = 2131296570;

    public static final int guide_one = 2131296577;

    public static final int guide_overlay_view = 2131296578;

    public static final int hourly_usaged_record_rv = 2131296589;

    public static final int ib_del = 2131296590;

    public static final int include_layer_activate_now = 2131296610;

    public static final int iv_add_friend = 2131296622;

    public static final int iv_allow_bg_operation = 2131296623;

    public static final int iv_allow_bg_operation_arrow = 2131296624;

    public static final int iv_app_logo = 2131296625;

    public static final int iv_app_report_arrow = 2131296626;

    public static final int iv_appusage_arrow = 2131296627;

    public static final int iv_arrow_down = 2131296628;

    public static final int iv_arrow_up = 2131296629;

    public static final int iv_avatar = 2131296630;

    public static final int iv_avatar_bg = 2131296631;

    public static final int iv_baidu_logo = 2131296632;

    public static final int iv_brand_logo = 2131296633;

    public static final int iv_charge = 2131296634;

    public static final int iv_close = 2131296635;

    public static final int iv_cp = 2131296636;

    public static final int iv_del = 2131296637;

    public static final int iv_device_logo = 2131296638;

    public static final int iv_device_usage = 2131296639;

    public static final int iv_empty = 2131296640;

    public static final int iv_family = 2131296641;

    public static final int iv_fangxiumian = 2131296642;

    public static final int iv_fangxiumian_arrow = 2131296643;

    public static final int iv_four = 2131296644;

    public static final int iv_friend_avatar = 2131296645;

    public static final int iv_friend_notice = 2131296646;

    public static final int iv_friend_stop_marker = 2131296647;

    public static final int iv_get_now = 2131296648;

    public static final int iv_good_friend = 2131296649;

    public static final int iv_goto_modify = 2131296650;

    public static final int iv_gps_signal = 2131296651;

    public static final int iv_hand_phone = 2131296652;

    public static final int iv_healthily = 2131296653;

    public static final int iv_icon_type = 2131296654;

    public static final int iv_label_news = 2131296655;

    public static final int iv_location = 2131296656;

    public static final int iv_location_arrow = 2131296657;

    public static final int iv_logo = 2131296658;

    public static final int iv_longest_used = 2131296659;

    public static final int iv_map_full_screen = 2131296660;

    public static final int iv_more = 2131296661;

    public static final int iv_most_time_used = 2131296662;

    public static final int iv_move_type = 2131296663;

    public static final int iv_msg_code = 2131296664;

    public static final int iv_notification = 2131296665;

    public static final int iv_notification_arrow = 2131296666;

    public static final int iv_one = 2131296667;

    public static final int iv_pause = 2131296668;

    public static final int iv_permission_first = 2131296669;

    public static final int iv_permission_second = 2131296670;

    public static final int iv_permission_setting = 2131296671;

    public static final int iv_permission_third = 2131296672;

    public static final int iv_permission_tip = 2131296673;

    public static final int iv_play_back = 2131296675;

    public static final int iv_plus = 2131296678;

    public static final int iv_recently_used = 2131296679;

    public static final int iv_requester_avatar = 2131296680;

    public static final int iv_screen = 2131296681;

    public static final int iv_sensitive_arrow = 2131296682;

    public static final int iv_share_qrcode = 2131296683;

    public static final int iv_signal = 2131296684;

    public static final int iv_splash = 2131296685;

    public static final int iv_stop = 2131296686;

    public static final int iv_system_permission = 2131296687;

    public static final int iv_three = 2131296688;

    public static final int iv_two = 2131296689;

    public static final int iv_user_avatar = 2131296690;

    public static final int iv_user_head = 2131296691;

    public static final int iv_video_guide_startup = 2131296692;

    public static final int iv_vip_entry = 2131296693;

    public static final int iv_vip_rights = 2131296694;

    public static final int iv_vip_rights_tips = 2131296695;

    public static final int iv_vip_ring = 2131296696;

    public static final int iv_weather = 2131296697;

    public static final int ivbtn_me = 2131296698;

    public static final int ivbtn_msg = 2131296699;

    public static final int label_distance = 2131296702;

    public static final int label_fireworks = 2131296703;

    public static final int label_friend = 2131296704;

    public static final int label_view = 2131296705;

    public static final int line_divider = 2131296716;

    public static final int ll_allow_background_operation = 2131296720;

    public static final int ll_bottom = 2131296721;

    public static final int ll_bottom_data_layout = 2131296722;

    public static final int ll_brand_permission_guide = 2131296723;

    public static final int ll_close_enable_permission = 2131296724;

    public static final int ll_distance = 2131296725;

    public static final int ll_fangxiumian = 2131296726;

    public static final int ll_fangxiumian_status = 2131296727;

    public static final int ll_info_with_me = 2131296728;

    public static final int ll_msg_layout = 2131296729;

    public static final int ll_notification = 2131296730;

    public static final int ll_notification_status = 2131296731;

    public static final int ll_progress = 2131296733;

    public static final int ll_save_locally = 2131296734;

    public static final int ll_sex_boy = 2131296735;

    public static final int ll_sex_girl = 2131296736;

    public static final int ll_share_wechat = 2131296737;

    public static final int ll_stop = 2131296738;

    public static final int ll_title = 2131296739;

    public static final int ll_twobutton_rootview = 2131296740;

    public static final int ll_vip = 2131296741;

    public static final int ll_weather = 2131296742;

    public static final int location = 2131296750;

    public static final int location_desc = 2131296751;

    public static final int longest_used_app = 2131296752;

    public static final int longest_used_app_rv = 2131296753;

    public static final int lottie_view = 2131296755;

    public static final int main_root_view = 2131296757;

    public static final int map_view_container = 2131296758;

    public static final int mask_no_vip = 2131296760;

    public static final int menu_fire_works = 2131296784;

    public static final int menu_home_page = 2131296785;

    public static final int menu_record = 2131296787;

    public static final int mobile_report = 2131296792;

    public static final int mobile_report_desc = 2131296793;

    public static final int nest_scrollview = 2131296837;

    public static final int no = 2131296841;

    public static final int no_permission = 2131296844;

    public static final int nsv_content = 2131296851;

    public static final int open_healthily = 2131296855;

    public static final int open_location = 2131296856;

    public static final int open_notification = 2131296857;

    public static final int ph_empty = 2131296877;

    public static final int play_back_contaniner = 2131296879;

    public static final int rb_sex_boy = 2131296907;

    public static final int rb_sex_girl = 2131296908;

    public static final int recycle_view = 2131296910;

    public static final int recycleview_friend_appusage = 2131296913;

    public static final int recycleview_friend_location = 2131296914;

    public static final int recycleview_friend_mobile_report = 2131296915;

    public static final int recycleview_friend_sensitive = 2131296916;

    public static final int refresh_layout = 2131296917;

    public static final int rl_about_app = 2131296927;

    public static final int rl_add_cp = 2131296928;

    public static final int rl_add_family = 2131296929;

    public static final int rl_add_good_friend = 2131296930;

    public static final int rl_app_usage = 2131296931;

    public static final int rl_avatar = 2131296932;

    public static final int rl_batter = 2131296933;

    public static final int rl_birthday = 2131296934;

    public static final int rl_bottom = 2131296935;

    public static final int rl_content = 2131296936;

    public static final int rl_content_container = 2131296937;

    public static final int rl_deivce_info_view = 2131296938;

    public static final int rl_del_account = 2131296939;

    public static final int rl_desc = 2131296940;

    public static final int rl_feed_back = 2131296941;

    public static final int rl_friends = 2131296942;

    public static final int rl_goto_modify_remarks = 2131296943;

    public static final int rl_gps = 2131296944;

    public static final int rl_in_door = 2131296945;

    public static final int rl_info_statistics = 2131296946;

    public static final int rl_location = 2131296947;

    public static final int rl_location_guide = 2131296948;

    public static final int rl_menu = 2131296949;

    public static final int rl_mobile_report = 2131296950;

    public static final int rl_permission_error = 2131296951;

    public static final int rl_privacy_policy_agreement = 2131296952;

    public static final int rl_record_app = 2131296953;

    public static final int rl_root = 2131296954;

    public static final int rl_screen_chart = 2131296955;

    public static final int rl_screen_count = 2131296956;

    public static final int rl_sensitive = 2131296957;

    public static final int rl_setting = 2131296958;

    public static final int rl_sub_friend_appusage = 2131296959;

    public static final int rl_sub_friend_location = 2131296960;

    public static final int rl_sub_friend_mobile_report = 2131296961;

    public static final int rl_sub_friend_sensitive = 2131296962;

    public static final int rl_top = 2131296964;

    public static final int rl_upload_avatar = 2131296965;

    public static final int rl_usage_count = 2131296966;

    public static final int rl_usaged = 2131296967;

    public static final int rl_user_head = 2131296968;

    public static final int rl_user_info = 2131296969;

    public static final int rl_user_protocol = 2131296970;

    public static final int rl_video_layout = 2131296971;

    public static final int rl_vip_entry = 2131296972;

    public static final int rl_wake_up_time = 2131296973;

    public static final int root_view = 2131296976;

    public static final int rv_friend = 2131296983;

    public static final int rv_friends = 2131296984;

    public static final int rv_in_door = 2131296985;

    public static final int screen_large_time = 2131296993;

    public static final int screen_total_count = 2131296994;

    public static final int screen_total_time = 2131296995;

    public static final int screen_usage_time = 2131296996;

    public static final int screen_usage_total_time = 2131296997;

    public static final int seek_bar = 2131297014;

    public static final int sensitive = 2131297019;

    public static final int sensitive_behavior = 2131297020;

    public static final int sensitive_behavior_contaniner = 2131297021;

    public static final int sensitive_desc = 2131297022;

    public static final int step_count = 2131297069;

    public static final int stop_over = 2131297071;

    public static final int subtitle = 2131297075;

    public static final int switch_share_friend = 2131297078;

    public static final int tab_layout = 2131297080;

    public static final int tip_bottom = 2131297121;

    public static final int tip_one = 2131297122;

    public static final int tip_two = 2131297123;

    public static final int title_layout = 2131297128;

    public static final int toast_layout = 2131297130;

    public static final int toast_text = 2131297131;

    public static final int today_usage = 2131297132;

    public static final int toggle_count = 2131297134;

    public static final int toggle_duration = 2131297135;

    public static final int toolbar = 2131297136;

    public static final int toolbar_title = 2131297137;

    public static final int total_distance = 2131297142;

    public static final int tvContent = 2131297154;

    public static final int tv_add = 2131297157;

    public static final int tv_address = 2131297158;

    public static final int tv_agree = 2131297159;

    public static final int tv_agree_privacy = 2131297160;

    public static final int tv_allow_bg_operation = 2131297161;

    public static final int tv_allow_bg_operation_status = 2131297162;

    public static final int tv_altitude = 2131297163;

    public static final int tv_app_name = 2131297164;

    public static final int tv_app_used = 2131297165;

    public static final int tv_app_used_time = 2131297166;

    public static final int tv_app_version = 2131297167;

    public static final int tv_battery_value = 2131297169;

    public static final int tv_become_friend_days = 2131297170;

    public static final int tv_birthday = 2131297171;

    public static final int tv_brand_permission_guide = 2131297172;

    public static final int tv_calorie = 2131297173;

    public static final int tv_ci = 2131297174;

    public static final int tv_content = 2131297175;

    public static final int tv_continues_usage_time = 2131297176;

    public static final int tv_date_time = 2131297180;

    public static final int tv_del_friend = 2131297181;

    public static final int tv_desc = 2131297182;

    public static final int tv_description = 2131297183;

    public static final int tv_device_model = 2131297184;

    public static final int tv_digital_longest_used = 2131297185;

    public static final int tv_digital_most_count_used = 2131297186;

    public static final int tv_digital_recently_used = 2131297187;

    public static final int tv_digital_today_usage = 2131297188;

    public static final int tv_digital_usage_count = 2131297189;

    public static final int tv_digital_yesterday_usage = 2131297190;

    public static final int tv_disagree = 2131297191;

    public static final int tv_distance = 2131297192;

    public static final int tv_done = 2131297193;

    public static final int tv_dont_comment = 2131297194;

    public static final int tv_empty_content = 2131297196;

    public static final int tv_empty_text = 2131297197;

    public static final int tv_end_position = 2131297198;

    public static final int tv_error = 2131297199;

    public static final int tv_error_tips = 2131297200;

    public static final int tv_fangxiumian = 2131297201;

    public static final int tv_fangxiumian_status = 2131297202;

    public static final int tv_far_apart = 2131297203;

    public static final int tv_find_ta = 2131297204;

    public static final int tv_floors = 2131297205;

    public static final int tv_friend_nickname = 2131297207;

    public static final int tv_friend_phone_number = 2131297208;

    public static final int tv_friend_remarks = 2131297209;

    public static final int tv_friend_remarks_modify = 2131297210;

    public static final int tv_friend_request_state = 2131297211;

    public static final int tv_friends_count = 2131297212;

    public static final int tv_go = 2131297213;

    public static final int tv_good_review = 2131297214;

    public static final int tv_gps = 2131297215;

    public static final int tv_gps_batter_mode = 2131297216;

    public static final int tv_gps_hight_mode = 2131297217;

    public static final int tv_gps_signal_level = 2131297218;

    public static final int tv_i_know = 2131297219;

    public static final int tv_invite_friend = 2131297220;

    public static final int tv_jump = 2131297221;

    public static final int tv_know = 2131297222;

    public static final int tv_left = 2131297223;

    public static final int tv_location_notice = 2131297224;

    public static final int tv_login = 2131297225;

    public static final int tv_logout = 2131297226;

    public static final int tv_map_baidu = 2131297227;

    public static final int tv_map_gaode = 2131297228;

    public static final int tv_map_tencent = 2131297229;

    public static final int tv_mobile_phone = 2131297231;

    public static final int tv_move_desc = 2131297232;

    public static final int tv_move_type = 2131297233;

    public static final int tv_msg_num = 2131297234;

    public static final int tv_name = 2131297235;

    public static final int tv_network_status = 2131297236;

    public static final int tv_new_notification_label = 2131297237;

    public static final int tv_nick_name = 2131297238;

    public static final int tv_no_data = 2131297239;

    public static final int tv_notification = 2131297240;

    public static final int tv_notification_status = 2131297241;

    public static final int tv_notitifcation_desc = 2131297242;

    public static final int tv_ok = 2131297243;

    public static final int tv_open_permission_gps = 2131297244;

    public static final int tv_permission_content = 2131297245;

    public static final int tv_permission_other = 2131297246;

    public static final int tv_permission_title = 2131297247;

    public static final int tv_phone_number = 2131297248;

    public static final int tv_phone_work_desc = 2131297249;

    public static final int tv_phone_work_title = 2131297250;

    public static final int tv_privacy_content = 2131297251;

    public static final int tv_privacy_policy_bracket = 2131297252;

    public static final int tv_progressbar = 2131297253;

    public static final int tv_progressbar_value = 2131297254;

    public static final int tv_request_desc = 2131297255;

    public static final int tv_requester_mobile = 2131297256;

    public static final int tv_requester_nickname = 2131297257;

    public static final int tv_residence_time = 2131297258;

    public static final int tv_right = 2131297259;

    public static final int tv_save = 2131297260;

    public static final int tv_save_user_info = 2131297261;

    public static final int tv_screen_usage_time = 2131297262;

    public static final int tv_send_me_fireworks = 2131297264;

    public static final int tv_send_msg_code = 2131297265;

    public static final int tv_setting = 2131297266;

    public static final int tv_setting_done = 2131297267;

    public static final int tv_share_date = 2131297268;

    public static final int tv_share_location = 2131297269;

    public static final int tv_start_position = 2131297270;

    public static final int tv_step_count = 2131297271;

    public static final int tv_stop_bottom = 2131297272;

    public static final int tv_stop_desc = 2131297273;

    public static final int tv_stop_over = 2131297274;

    public static final int tv_stop_position = 2131297275;

    public static final int tv_stop_time = 2131297276;

    public static final int tv_stop_top = 2131297277;

    public static final int tv_system_version = 2131297278;

    public static final int tv_tab = 2131297279;

    public static final int tv_temp = 2131297280;

    public static final int tv_time_end = 2131297281;

    public static final int tv_time_start = 2131297282;

    public static final int tv_tips = 2131297283;

    public static final int tv_title = 2131297284;

    public static final int tv_today_view_me_count = 2131297285;

    public static final int tv_total_distance = 2131297286;

    public static final int tv_total_time = 2131297288;

    public static final int tv_total_view_me_count = 2131297289;

    public static final int tv_update_now = 2131297290;

    public static final int tv_upgrade_content = 2131297291;

    public static final int tv_usage_details = 2131297292;

    public static final int tv_usage_first_time = 2131297293;

    public static final int tv_usage_time = 2131297294;

    public static final int tv_user_name = 2131297295;

    public static final int tv_user_phone_number = 2131297296;

    public static final int tv_user_status = 2131297297;

    public static final int tv_version_title = 2131297298;

    public static final int tv_vip_status = 2131297299;

    public static final int tv_wake_up_time = 2131297300;

    public static final int tv_work_time = 2131297301;

    public static final int usage_report = 2131297310;

    public static final int usage_report_contanier = 2131297311;

    public static final int usage_screen_time_chart = 2131297312;

    public static final int used_record = 2131297314;

    public static final int used_record_rv = 2131297315;

    public static final int v_bottom_line = 2131297316;

    public static final int v_head_line = 2131297317;

    public static final int v_line = 2131297318;

    public static final int v_line_vertical = 2131297319;

    public static final int v_map_click_mask = 2131297320;

    public static final int v_msg_line = 2131297321;

    public static final int v_node_end = 2131297322;

    public static final int v_node_start = 2131297323;

    public static final int v_red_dot = 2131297324;

    public static final int v_tab_line = 2131297325;

    public static final int view_all = 2131297330;

    public static final int view_line = 2131297332;

    public static final int view_map_id = 2131297333;

    public static final int view_pager2 = 2131297336;

    public static final int vip_flag = 2131297342;

    public static final int vp_sensitive_behavior = 2131297346;

    public static final int webViewContainer = 2131297347;

    public static final int web_progressbar = 2131297348;

    public static final int webview_container = 2131297349;

    public static final int yes = 2131297365;

    public static final int yesterday_usage = 2131297366;

    public static final int yn_device = 2131297367;

    public static final int zdn_empty_view = 2131297368;

    public static final int zdn_recycle_view = 2131297369;

    private id() {}
  }

  /**
   * Nested class for resources.
   */
  public static final class layout {
    public static final int activity_about_app = 2131492892;

    public static final int activity_allow_backend_operation = 2131492893;

    public static final int activity_app_usage_states = 2131492894;

    public static final int activity_automatic_reporting = 2131492895;

    public static final int activity_cancel_account = 2131492896;

    public static final int activity_device_usage_report = 2131492897;

    public static final int activity_friend_home_page = 2131492899;

    public static final int activity_friend_home_page_profile_setting = 2131492900;

    public static final int activity_friend_manager = 2131492901;

    public static final int activity_friend_privacy_settings = 2131492902;

    public static final int activity_login = 2131492903;

    public static final int activity_main = 2131492904;

    public static final int activity_message_list = 2131492905;

    public static final int activity_my_page = 2131492906;

    public static final int activity_other_permission = 2131492907;

    public static final int activity_permission_guide = 2131492908;

    public static final int activity_sensitive_behavior_list = 2131492909;

    public static final int activity_set_remarks = 2131492910;

    public static final int activity_setting = 2131492911;

    public static final int activity_splash = 2131492912;

    public static final int activity_system_permission_setting = 2131492913;

    public static final int activity_track_playback = 2131492914;

    public static final int activity_user_info = 2131492915;

    public static final int activity_webview = 2131492916;

    public static final int custom_marker = 2131492921;

    public static final int custom_toast = 2131492922;

    public static final int custom_user_mark = 2131492923;

    public static final int dialog_add_friend = 2131492939;

    public static final int dialog_center_view = 2131492940;

    public static final int dialog_common = 2131492941;

    public static final int dialog_find_ta = 2131492942;

    public static final int dialog_friend_select = 2131492943;

    public static final int dialog_loading = 2131492944;

    public static final int dialog_location_mode = 2131492945;

    public static final int dialog_location_notice = 2131492946;

    public static final int dialog_market_review = 2131492947;

    public static final int dialog_permission_confirmation = 2131492948;

    public static final int dialog_permission_other = 2131492949;

    public static final int dialog_privacy_policy = 2131492950;

    public static final int dialog_request_friend = 2131492951;

    public static final int dialog_upgrade = 2131492952;

    public static final int dialog_vip = 2131492953;

    public static final int dialog_web_fireworks = 2131492954;

    public static final int empty_friend = 2131492955;

    public static final int empty_location_data = 2131492956;

    public static final int empty_my_page_friends = 2131492957;

    public static final int empty_no_permission = 2131492958;

    public static final int fragment_app_usage_report = 2131492959;

    public static final int fragment_app_usage_state_all = 2131492960;

    public static final int fragment_app_usage_states = 2131492961;

    public static final int fragment_home_trip = 2131492962;

    public static final int fragment_main_bottom_sheet = 2131492963;

    public static final int fragment_mobile_usage_report = 2131492964;

    public static final int fragment_mypage_friends = 2131492965;

    public static final int fragment_sensitive_behavior = 2131492966;

    public static final int fragment_sensitive_behavior_list = 2131492967;

    public static final int fragment_track_playback = 2131492968;

    public static final int fragment_webview = 2131492969;

    public static final int guide_add_friend = 2131492970;

    public static final int guide_watch_track = 2131492971;

    public static final int include_title = 2131492974;

    public static final int item_app_usage_longest = 2131492975;

    public static final int item_app_usage_record = 2131492976;

    public static final int item_app_usage_states = 2131492977;

    public static final int item_app_usaged_record_hourly = 2131492978;

    public static final int item_banner_image = 2131492979;

    public static final int item_fragment_sensitive_behavior = 2131492980;

    public static final int item_friend = 2131492981;

    public static final int item_friend_horizontal = 2131492982;

    public static final int item_friend_manage = 2131492983;

    public static final int item_friend_select = 2131492984;

    public static final int item_friends_edit = 2131492985;

    public static final int item_in_door_floors = 2131492986;

    public static final int item_message_list = 2131492987;

    public static final int item_sensitive_behavior = 2131492988;

    public static final int item_trip_move = 2131492989;

    public static final int item_trip_stop = 2131492990;

    public static final int layer_activate_now = 2131492996;

    public static final int layout_share_track_playback = 2131492998;

    public static final int marker_view_mpchart = 2131493002;

    public static final int popup_app_usage_details = 2131493054;

    public static final int stop_marker = 2131493082;

    public static final int tab_custom = 2131493084;

    private layout() {}
  }

  /**
   * Nested class for resources.
   */
  public static final class menu {
    public static final int menu_more = 2131558400;

    public static final int menu_one_click_read = 2131558401;

    public static final int menu_skip = 2131558402;

    private menu() {}
  }

  /**
   * Nested class for resources.
   */
  public static final class mipmap {
    public static final int app_logo = 2131623936;

    public static final int app_logo_round = 2131623937;

    public static final int baidu_logo = 2131623938;

    public static final int bg_feedback_qr_code = 2131623939;

    public static final int bg_polyline_texture = 2131623940;

    private mipmap() {}
  }

  /**
   * Nested class for resources.
   */
  public static final class raw {
    public static final int burst1 = 2131755008;

    public static final int burst2 = 2131755009;

    public static final int burst_sm_1 = 2131755010;

    public static final int burst_sm_2 = 2131755011;

    public static final int crackle1 = 2131755012;

    public static final int crackle_sm_1 = 2131755013;

    public static final int keep = 2131755014;

    public static final int lift1 = 2131755015;

    public static final int lift2 = 2131755016;

    public static final int lift3 = 2131755017;

    public static final int lottie_loading = 2131755018;

    private raw() {}
  }

  /**
   * Nested class for resources.
   */
  public static final class string {
    public static final int about_app = 2131820571;

    public static final int about_app_title = 2131820572;

    public static final int account_login_other = 2131820573;

    public static final int add = 2131820574;

    public static final int add_cp = 2131820575;

    public static final int add_family = 2131820576;

    public static final int add_friend_copy = 2131820577;

    public static final int add_friend_desc = 2131820578;

    public static final int add_friend_invita = 2131820579;

    public static final int add_friend_mobile = 2131820580;

    public static final int add_friend_title = 2131820581;

    public static final int add_good_friend = 2131820582;

    public static final int add_today_count = 2131820583;

    public static final int add_wechat_invita = 2131820584;

    public static final int agc_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 2131820585;

    public static final int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 2131820586;

    public static final int agc_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 2131820587;

    public static final int agc_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 2131820588;

    public static final int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2131820589;

    public static final int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2131820590;

    public static final int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 2131820591;

    public static final int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131820592;

    public static final int agc_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 2131820593;

    public static final int agc_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 2131820594;

    public static final int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131820595;

    public static final int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 2131820596;

    public static final int agc_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 2131820597;

    public static final int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131820598;

    public static final int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2131820599;

    public static final int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 2131820600;

    public static final int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 2131820601;

    public static final int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2131820602;

    public static final int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2131820603;

    public static final int agc_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 2131820604;

    public static final int agc_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 2131820605;

    public static final int agc_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 2131820606;

    public static final int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131820607;

    public static final int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2131820608;

    public static final int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2131820609;

    public static final int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131820610;

    public static final int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2131820611;

    public static final int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2131820612;

    public static final int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 2131820613;

    public static final int agc_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 2131820614;

    public static final int agc_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 2131820615;

    public static final int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 2131820616;

    public static final int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2131820617;

    public static final int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2131820618;

    public static final int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2131820619;

    public static final int agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 2131820620;

    public static final int agc_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 2131820621;

    public static final int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2131820622;

    public static final int agc_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 2131820623;

    public static final int agc_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 2131820624;

    public static final int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2131820625;

    public static final int agc_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 2131820626;

    public static final int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2131820627;

    public static final int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 2131820628;

    public static final int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 2131820629;

    public static final int agc_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 2131820630;

    public static final int agc_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 2131820631;

    public static final int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2131820632;

    public static final int agc_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 2131820633;

    public static final int agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 2131820634;

    public static final int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 2131820635;

    public static final int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 2131820636;

    public static final int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 2131820637;

    public static final int agc_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 2131820638;

    public static final int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2131820639;

    public static final int agc_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 2131820640;

    public static final int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 2131820641;

    public static final int agc_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 2131820642;

    public static final int agc_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 2131820643;

    public static final int agc_plugin_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 2131820644;

    public static final int agc_plugin_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 2131820645;

    public static final int agc_plugin_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 2131820646;

    public static final int agc_plugin_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 2131820647;

    public static final int agc_plugin_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2131820648;

    public static final int agc_plugin_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2131820649;

    public static final int agc_plugin_20C39C427C0DC45EDDE623F1961B39EF8692D82E13D5C53E83B87FE9C2545BE3 = 2131820650;

    public static final int agc_plugin_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131820651;

    public static final int agc_plugin_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 2131820652;

    public static final int agc_plugin_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 2131820653;

    public static final int agc_plugin_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131820654;

    public static final int agc_plugin_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 2131820655;

    public static final int agc_plugin_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 2131820656;

    public static final int agc_plugin_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131820657;

    public static final int agc_plugin_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2131820658;

    public static final int agc_plugin_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 2131820659;

    public static final int agc_plugin_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 2131820660;

    public static final int agc_plugin_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2131820661;

    public static final int agc_plugin_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2131820662;

    public static final int agc_plugin_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 2131820663;

    public static final int agc_plugin_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 2131820664;

    public static final int agc_plugin_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 2131820665;

    public static final int agc_plugin_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131820666;

    public static final int agc_plugin_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2131820667;

    public static final int agc_plugin_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2131820668;

    public static final int agc_plugin_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131820669;

    public static final int agc_plugin_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2131820670;

    public static final int agc_plugin_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2131820671;

    public static final int agc_plugin_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 2131820672;

    public static final int agc_plugin_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 2131820673;

    public static final int agc_plugin_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 2131820674;

    public static final int agc_plugin_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 2131820675;

    public static final int agc_plugin_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2131820676;

    public static final int agc_plugin_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2131820677;

    public static final int agc_plugin_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2131820678;

    public static final int agc_plugin_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 2131820679;

    public static final int agc_plugin_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 2131820680;

    public static final int agc_plugin_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2131820681;

    public static final int agc_plugin_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 2131820682;

    public static final int agc_plugin_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 2131820683;

    public static final int agc_plugin_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2131820684;

    public static final int agc_plugin_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 2131820685;

    public static final int agc_plugin_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2131820686;

    public static final int agc_plugin_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 2131820687;

    public static final int agc_plugin_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 2131820688;

    public static final int agc_plugin_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 2131820689;

    public static final int agc_plugin_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2131820690;

    public static final int agc_plugin_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 2131820691;

    public static final int agc_plugin_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 2131820692;

    public static final int agc_plugin_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 2131820693;

    public static final int agc_plugin_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 2131820694;

    public static final int agc_plugin_DA2F073E06F78938166F247273729DFE465BF7E46105C13CE7CC651047BF0CA4 = 2131820695;

    public static final int agc_plugin_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 2131820696;

    public static final int agc_plugin_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2131820697;

    public static final int agc_plugin_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 2131820698;

    public static final int agc_plugin_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 2131820699;

    public static final int agc_plugin_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 2131820700;

    public static final int agree = 2131820701;

    public static final int all_permission_shouldbe_open = 2131820702;

    public static final int allow_backend_operation_tutorial_diagram = 2131820703;

    public static final int allow_battery_optimization = 2131820704;

    public static final int allow_battery_optimization_desc = 2131820705;

    public static final int app_lock_background = 2131820707;

    public static final int app_lock_background_desc = 2131820708;

    public static final int app_name = 2131820709;

    public static final int app_usage_report = 2131820710;

    public static final int app_usage_title = 2131820711;

    public static final int app_used_record = 2131820712;

    public static final int automatic_reporting = 2131820714;

    public static final int battery = 2131820715;

    public static final int battery_optimization_enabled = 2131820716;

    public static final int battery_status_str = 2131820717;

    public static final int become_friend = 2131820718;

    public static final int birthday_hint = 2131820719;

    public static final int birthday_tip = 2131820720;

    public static final int brand_honor = 2131820723;

    public static final int brand_huawei = 2131820724;

    public static final int brand_oppo = 2131820725;

    public static final int brand_permission_guide = 2131820726;

    public static final int brand_samsung = 2131820727;

    public static final int brand_vivo = 2131820728;

    public static final int brand_xiaomi = 2131820729;

    public static final int calorie = 2131820734;

    public static final int cancel = 2131820735;

    public static final int cancel_account_tips = 2131820736;

    public static final int cancel_account_title = 2131820737;

    public static final int cancel_hint = 2131820738;

    public static final int cancel_ok = 2131820739;

    public static final int ci = 2131820744;

    public static final int ci_ = 2131820745;

    public static final int close = 2131820747;

    public static final int close_share_desc_with_ta = 2131820748;

    public static final int close_share_title_with_ta = 2131820749;

    public static final int closed_share_title_with_ta = 2131820750;

    public static final int code_error = 2131820751;

    public static final int code_sended = 2131820752;

    public static final int continue_share_location_divider = 2131820753;

    public static final int continue_usage = 2131820754;

    public static final int continuous_location = 2131820755;

    public static final int copyright = 2131820756;

    public static final int days = 2131820757;

    public static final int del_account = 2131820758;

    public static final int del_friend = 2131820759;

    public static final int del_success = 2131820760;

    public static final int delete_friend_cancel = 2131820761;

    public static final int delete_friend_content = 2131820762;

    public static final int delete_friend_ok = 2131820763;

    public static final int delete_friend_sure = 2131820764;

    public static final int device_usage_count = 2131820765;

    public static final int device_usage_report_title = 2131820766;

    public static final int device_usage_total_count = 2131820767;

    public static final int dialog_privacy_policy_title = 2131820768;

    public static final int disagree = 2131820769;

    public static final int done = 2131820770;

    public static final int dont_comment = 2131820771;

    public static final int dont_save = 2131820772;

    public static final int dont_share_my_app_report_with_ta = 2131820773;

    public static final int dont_share_my_app_report_with_ta_desc = 2131820774;

    public static final int dont_share_my_app_usage_with_ta = 2131820775;

    public static final int dont_share_my_app_usage_with_ta_desc = 2131820776;

    public static final int dont_share_my_location_with_ta = 2131820777;

    public static final int dont_share_my_location_with_ta_desc = 2131820778;

    public static final int dont_share_my_sensitive_behavior_with_ta = 2131820779;

    public static final int dont_share_my_sensitive_behavior_with_ta_desc = 2131820780;

    public static final int edit_success = 2131820781;

    public static final int empty = 2131820782;

    public static final int empty_friend = 2131820783;

    public static final int empty_location_data = 2131820784;

    public static final int empty_message = 2131820785;

    public static final int empty_nick_name = 2131820786;

    public static final int empty_no_data = 2131820787;

    public static final int empty_no_friend = 2131820788;

    public static final int empty_no_permission = 2131820789;

    public static final int empty_no_permission_by_self = 2131820790;

    public static final int empty_photo_path = 2131820791;

    public static final int empty_str = 2131820792;

    public static final int error_data = 2131820793;

    public static final int exit_app = 2131820795;

    public static final int far_apart = 2131820799;

    public static final int find_ta = 2131820800;

    public static final int first_usage = 2131820801;

    public static final int forgot = 2131820802;

    public static final int friend_close_share = 2131820803;

    public static final int friend_close_share_desc = 2131820804;

    public static final int friend_close_share_no_viewing_trip = 2131820805;

    public static final int friend_default_authorization = 2131820806;

    public static final int friend_default_install_app = 2131820807;

    public static final int friend_location_enable = 2131820808;

    public static final int friend_manage_title = 2131820809;

    public static final int friend_not_open_permission = 2131820810;

    public static final int friend_profile = 2131820811;

    public static final int friend_status_error = 2131820812;

    public static final int friend_status_error_desc = 2131820813;

    public static final int friends_count = 2131820814;

    public static final int gathering_days = 2131820815;

    public static final int go_good_review = 2131820816;

    public static final int go_hand_it = 2131820817;

    public static final int go_homepage = 2131820818;

    public static final int go_open = 2131820819;

    public static final int go_open_gps = 2131820820;

    public static final int go_setting = 2131820821;

    public static final int go_view = 2131820822;

    public static final int gps = 2131820823;

    public static final int gps_accuracy_bad = 2131820824;

    public static final int gps_accuracy_good = 2131820825;

    public static final int gps_accuracy_high = 2131820826;

    public static final int gps_accuracy_unknown = 2131820827;

    public static final int gps_batter_mode = 2131820828;

    public static final int guide_add_friend = 2131820829;

    public static final int guide_know = 2131820830;

    public static final int guide_watch_track = 2131820831;

    public static final int i_know = 2131820840;

    public static final int i_known = 2131820841;

    public static final int install = 2131820843;

    public static final int invite_friends = 2131820844;

    public static final int jump = 2131820850;

    public static final int location_mode = 2131820851;

    public static final int location_mode_desc = 2131820852;

    public static final int location_notice = 2131820853;

    public static final int location_notice_subtitle = 2131820854;

    public static final int location_notification_desc = 2131820855;

    public static final int location_reverse = 2131820856;

    public static final int login = 2131820857;

    public static final int login_agree_protocol = 2131820858;

    public static final int login_app_slogan = 2131820859;

    public static final int login_code_count_down = 2131820860;

    public static final int login_hint_input_mobile = 2131820861;

    public static final int login_hint_input_msgcode = 2131820862;

    public static final int login_send_msgcode = 2131820863;

    public static final int login_success = 2131820864;

    public static final int login_welcome_findu = 2131820865;

    public static final int logout = 2131820866;

    public static final int longest_use_app = 2131820867;

    public static final int longest_used = 2131820868;

    public static final int map_install = 2131820894;

    public static final int menu_one_click_read = 2131820915;

    public static final int menu_skip = 2131820916;

    public static final int message_list_title = 2131820917;

    public static final int minute = 2131820918;

    public static final int mobile_usage_report = 2131820919;

    public static final int most_time_used = 2131820920;

    public static final int move_desc = 2131820921;

    public static final int move_type_airport = 2131820922;

    public static final int move_type_driving = 2131820923;

    public static final int move_type_high_rail = 2131820924;

    public static final int move_type_moving = 2131820925;

    public static final int move_type_walk = 2131820926;

    public static final int my_page_feed_back = 2131820963;

    public static final int my_page_friend_management = 2131820964;

    public static final int my_page_location_edit = 2131820965;

    public static final int my_page_location_guide = 2131820966;

    public static final int my_page_setting = 2131820967;

    public static final int my_page_title = 2131820968;

    public static final int network_status = 2131820969;

    public static final int network_status_str = 2131820970;

    public static final int nick_name = 2131820971;

    public static final int no_install_wechat = 2131820972;

    public static final int no_install_wx = 2131820973;

    public static final int no_permission_gps = 2131820974;

    public static final int no_yet_open = 2131820975;

    public static final int noitce_setting_permission_all = 2131820976;

    public static final int non_vip_not_available = 2131820977;

    public static final int not_enabled_location_permission_always = 2131820978;

    public static final int not_install_zhifubao = 2131820979;

    public static final int number_stops_and_time = 2131820980;

    public static final int ok = 2131820981;

    public static final int open_allow_screen = 2131820982;

    public static final int open_allow_screen_desc = 2131820983;

    public static final int open_healthily = 2131820984;

    public static final int open_healthily_desc = 2131820985;

    public static final int open_location_always = 2131820986;

    public static final int open_location_always_desc = 2131820987;

    public static final int open_location_permission_always = 2131820988;

    public static final int open_location_permission_desc = 2131820989;

    public static final int open_location_permission_other = 2131820990;

    public static final int open_location_share_with_friend = 2131820991;

    public static final int open_notification = 2131820992;

    public static final int open_notification_desc = 2131820993;

    public static final int open_open_related_desc = 2131820994;

    public static final int open_related = 2131820995;

    public static final int open_share_with_ta = 2131820996;

    public static final int opened = 2131820997;

    public static final int other_brand_permission_guide = 2131820998;

    public static final int payment_title = 2131821004;

    public static final int permission_all_backend_operation = 2131821005;

    public static final int permission_all_backend_operation_desc = 2131821006;

    public static final int permission_backend_location_always_title = 2131821007;

    public static final int permission_background_always = 2131821008;

    public static final int permission_confirmation_sub_title = 2131821009;

    public static final int permission_confirmation_title = 2131821010;

    public static final int permission_fangxiumian = 2131821011;

    public static final int permission_image_content = 2131821012;

    public static final int permission_image_title = 2131821013;

    public static final int permission_location_content = 2131821014;

    public static final int permission_location_failure = 2131821015;

    public static final int permission_location_title = 2131821016;

    public static final int permission_notifications = 2131821017;

    public static final int permission_notifications_desc = 2131821018;

    public static final int permission_open_location = 2131821019;

    public static final int permission_operation_details = 2131821020;

    public static final int permission_save_pictures = 2131821021;

    public static final int permission_storage_content = 2131821022;

    public static final int permission_storage_title = 2131821023;

    public static final int phone_empty = 2131821024;

    public static final int phone_error = 2131821025;

    public static final int picture_save_faile = 2131821034;

    public static final int picture_save_success = 2131821035;

    public static final int please_authorize = 2131821036;

    public static final int please_set_remark = 2131821037;

    public static final int privacy_policy = 2131821038;

    public static final int privacy_policy_agreement = 2131821039;

    public static final int privacy_policy_bracket = 2131821040;

    public static final int privacy_policy_content = 2131821041;

    public static final int privacy_policy_setting = 2131821042;

    public static final int privacy_settings = 2131821043;

    public static final int recently_used = 2131821122;

    public static final int refuse = 2131821123;

    public static final int remarks = 2131821124;

    public static final int request_friend_delete = 2131821125;

    public static final int request_friend_delete_notic = 2131821126;

    public static final int request_friend_one = 2131821127;

    public static final int request_friend_one_desc = 2131821128;

    public static final int request_friend_passed = 2131821129;

    public static final int request_friend_passed_desc = 2131821130;

    public static final int request_friend_reapply = 2131821131;

    public static final int request_friend_refuse = 2131821132;

    public static final int request_friend_refuse_desc = 2131821133;

    public static final int request_friend_refuseed = 2131821134;

    public static final int request_friend_state_add = 2131821135;

    public static final int request_friend_state_ok = 2131821136;

    public static final int request_friend_state_refuse = 2131821137;

    public static final int request_friend_success = 2131821138;

    public static final int request_friend_tips = 2131821139;

    public static final int save = 2131821140;

    public static final int save_current_edit = 2131821141;

    public static final int save_locally = 2131821142;

    public static final int screen_usage_largetime = 2131821143;

    public static final int screen_usage_time_today = 2131821144;

    public static final int screen_usage_totaltime = 2131821145;

    public static final int select_map = 2131821147;

    public static final int select_map_baidu = 2131821148;

    public static final int select_map_gaode = 2131821149;

    public static final int select_map_tencent = 2131821150;

    public static final int send_me_fireworks = 2131821151;

    public static final int sensitive_behavior_title = 2131821152;

    public static final int set_markers_title = 2131821153;

    public static final int setting_done = 2131821154;

    public static final int setting_page_title = 2131821155;

    public static final int sex_boy = 2131821156;

    public static final int sex_girl = 2131821157;

    public static final int share_add_friend_request = 2131821158;

    public static final int share_add_friend_request_desc = 2131821159;

    public static final int share_desc = 2131821160;

    public static final int share_detail = 2131821161;

    public static final int share_friend_title = 2131821162;

    public static final int share_location = 2131821163;

    public static final int share_location_with_ta = 2131821164;

    public static final int share_title = 2131821165;

    public static final int share_wechat = 2131821166;

    public static final int start_setting = 2131821184;

    public static final int step_count = 2131821186;

    public static final int stop = 2131821187;

    public static final int stop_over = 2131821188;

    public static final int stop_time = 2131821189;

    public static final int system_permission_setting = 2131821191;

    public static final int ta_home_page = 2131821192;

    public static final int temp = 2131821193;

    public static final int today_usage = 2131821194;

    public static final int toggle_count = 2131821195;

    public static final int toggle_duration = 2131821196;

    public static final int total_distance = 2131821197;

    public static final int total_step_count = 2131821198;

    public static final int track_playback = 2131821199;

    public static final int trun_off_power_saving_mode_desc = 2131821200;

    public static final int turn_off_power_saving_mode = 2131821201;

    public static final int tutorial_title = 2131821202;

    public static final int un_agree_privacy = 2131821213;

    public static final int unable_playback = 2131821214;

    public static final int updating = 2131821215;

    public static final int upgrade_now = 2131821216;

    public static final int upgrade_refusal = 2131821217;

    public static final int usage_count = 2131821218;

    public static final int user_cancel = 2131821219;

    public static final int user_info_input_nikename = 2131821220;

    public static final int user_info_page_title = 2131821221;

    public static final int user_info_slogan = 2131821222;

    public static final int user_protocol = 2131821223;

    public static final int very_important = 2131821224;

    public static final int view_all = 2131821225;

    public static final int view_me_counts = 2131821226;

    public static final int view_tutorial = 2131821227;

    public static final int vip_expire = 2131821228;

    public static final int vip_member_benefits = 2131821229;

    public static final int vip_open = 2131821230;

    public static final int vip_open_now = 2131821231;

    public static final int wake_up_time = 2131821232;

    public static final int weather_baoyu = 2131821233;

    public static final int weather_dayu = 2131821234;

    public static final int weather_qing = 2131821235;

    public static final int weather_sha = 2131821236;

    public static final int weather_wumai = 2131821237;

    public static final int weather_xue = 2131821238;

    public static final int weather_yin = 2131821239;

    public static final int weather_yu = 2131821240;

    public static final int weather_yun = 2131821241;

    public static final int weather_zhenyu = 2131821242;

    public static final int yesterday_usage = 2131821243;

    public static final int zdnBottomSheetBehavior = 2131821244;

    public static final int zdn_feedback_title = 2131821245;

    private string() {}
  }

  /**
   * Nested class for resources.
   */
  public static final class style {
    public static final int BottomSheetDialog = 2131886355;

    public static final int BottomSheetDialogStyle = 2131886356;

    public static final int CollapsedTitleTextAppearance = 2131886360;

    public static final int DialogFadeAnimation = 2131886361;

    public static final int ExpandedTitleTextAppearance = 2131886363;

    public static final int FullScreenDialogTheme = 2131886364;

    public static final int LoadingDialog = 2131886367;

    public static final int MyPageItemStyle = 2131886387;

    public static final int Theme_ZDNFindu = 2131886673;

    public static final int bottomSheetStyleWrapper = 2131887119;

    public static final int public_ActivityStyle = 2131887123;

    public static final int public_ActivityStyleBottom = 2131887124;

    public static final int public_AnimationByActivity = 2131887125;

    public static final int public_AnimationByActivityBottom = 2131887126;

    public static final int public_AppBarTitleStyle = 2131887127;

    public static final int public_AppSplash = 2131887128;

    public static final int public_BaseAppTheme = 2131887129;

    public static final int public_BottomDialogSheetStyle = 2131887130;

    public static final int public_CustomMessageTabLayoutTextAppearance = 2131887131;

    public static final int public_CustomTabLayoutTextAppearance = 2131887132;

    public static final int public_CustomTabLayoutTextAppearance14 = 2131887133;

    public static final int public_CustomTabLayoutTextAppearance15 = 2131887134;

    public static final int public_CustomTabLayoutTextSize = 2131887135;

    public static final int public_DialogBottomStyle = 2131887136;

    public static final int public_DialogBottomStyleAnimation = 2131887137;

    public static final int public_GrayLineStyle = 2131887138;

    public static final int public_GrayLineStyle_vertical = 2131887139;

    public static final int public_ItemMineMenuIconStyle = 2131887140;

    public static final int public_MyToastDialogStyle = 2131887141;

    public static final int public_SquareCustomTabLayoutTextAppearance = 2131887142;

    public static final int public_TransDialogStyle = 2131887143;

    public static final int public_dialog = 2131887144;

    public static final int public_public_BaseAppThemeNoActionBar = 2131887145;

    private style() {}
  }

  /**
   * Nested class for resources.
   */
  public static final class styleable {
    public static final int[] StrokeTextView = {
      2130904026, 2130904027
    };

    public static final int StrokeTextView_strokeColor = 0;

    public static final int StrokeTextView_strokeWidth = 1;

    private styleable() {}
  }

  /**
   * Nested class for resources.
   */
  public static final class xml {
    public static final int backup_rules = 2132017152;

    public static final int data_extraction_rules = 2132017153;

    public static final int file_paths = 2132017154;

    public static final int network_security_config = 2132017155;

    private xml() {}
  }
}
