package net.qiujuer.genius;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int Aquamarine = 0x7f030000;
        public static final int ClassicBlue = 0x7f030001;
        public static final int Custard = 0x7f030002;
        public static final int Dark = 0x7f030003;
        public static final int DuskBlue = 0x7f030004;
        public static final int GlacierGray = 0x7f030005;
        public static final int LavenderHerb = 0x7f030006;
        public static final int LuciteGreen = 0x7f030007;
        public static final int Marsala = 0x7f030008;
        public static final int Sandstone = 0x7f030009;
        public static final int ScubaBlue = 0x7f03000a;
        public static final int StrawberryIce = 0x7f03000b;
        public static final int Tangerine = 0x7f03000c;
        public static final int Titanium = 0x7f03000d;
        public static final int ToastedAlmond = 0x7f03000e;
        public static final int Treetop = 0x7f03000f;
        public static final int Woodbine = 0x7f030010;

        private array() {
        }
    }

    public static final class attr {
        public static final int GeniusBalloonMarkerStyle = 0x7f040001;
        public static final int GeniusSeekBarStyle = 0x7f040002;
        public static final int g_allowTrackClickToDrag = 0x7f04013c;
        public static final int g_backgroundColor = 0x7f04013d;
        public static final int g_blockButtonEffectHeight = 0x7f04013e;
        public static final int g_borderWidth = 0x7f04013f;
        public static final int g_checked = 0x7f040140;
        public static final int g_circleRadius = 0x7f040141;
        public static final int g_cornerRadii_A = 0x7f040142;
        public static final int g_cornerRadii_B = 0x7f040143;
        public static final int g_cornerRadii_C = 0x7f040144;
        public static final int g_cornerRadii_D = 0x7f040145;
        public static final int g_cornerRadius = 0x7f040146;
        public static final int g_customBackgroundColor = 0x7f040147;
        public static final int g_delayClick = 0x7f040148;
        public static final int g_enabled = 0x7f040149;
        public static final int g_fieldStyle = 0x7f04014a;
        public static final int g_fontExtension = 0x7f04014b;
        public static final int g_fontFamily = 0x7f04014c;
        public static final int g_fontWeight = 0x7f04014d;
        public static final int g_indicatorBackgroundColor = 0x7f04014e;
        public static final int g_indicatorFormatter = 0x7f04014f;
        public static final int g_indicatorTextAppearance = 0x7f040150;
        public static final int g_markerBackgroundColor = 0x7f040151;
        public static final int g_markerElevation = 0x7f040152;
        public static final int g_markerTextAppearance = 0x7f040153;
        public static final int g_max = 0x7f040154;
        public static final int g_min = 0x7f040155;
        public static final int g_mirrorForRtl = 0x7f040156;
        public static final int g_ringWidth = 0x7f040157;
        public static final int g_rippleColor = 0x7f040158;
        public static final int g_scrubberColor = 0x7f040159;
        public static final int g_scrubberStroke = 0x7f04015a;
        public static final int g_showTitle = 0x7f04015b;
        public static final int g_textAppearance = 0x7f04015c;
        public static final int g_textColor = 0x7f04015d;
        public static final int g_theme = 0x7f04015e;
        public static final int g_thumbColor = 0x7f04015f;
        public static final int g_thumbSize = 0x7f040160;
        public static final int g_tickSize = 0x7f040161;
        public static final int g_titlePaddingLeft = 0x7f040162;
        public static final int g_titlePaddingTop = 0x7f040163;
        public static final int g_titleTextColor = 0x7f040164;
        public static final int g_titleTextSize = 0x7f040165;
        public static final int g_touchEffect = 0x7f040166;
        public static final int g_touchEffectColor = 0x7f040167;
        public static final int g_touchSize = 0x7f040168;
        public static final int g_trackColor = 0x7f040169;
        public static final int g_trackStroke = 0x7f04016a;
        public static final int g_value = 0x7f04016b;

        private attr() {
        }
    }

    public static final class color {
        public static final int Aquamarine_Dark = 0x7f060000;
        public static final int Aquamarine_Darker = 0x7f060001;
        public static final int Aquamarine_Light = 0x7f060002;
        public static final int Aquamarine_Primary = 0x7f060003;
        public static final int Aquamarine_Translucence = 0x7f060004;
        public static final int Aquamarine_Transparent = 0x7f060005;
        public static final int ClassicBlue_Dark = 0x7f060006;
        public static final int ClassicBlue_Darker = 0x7f060007;
        public static final int ClassicBlue_Light = 0x7f060008;
        public static final int ClassicBlue_Primary = 0x7f060009;
        public static final int ClassicBlue_Translucence = 0x7f06000a;
        public static final int ClassicBlue_Transparent = 0x7f06000b;
        public static final int Custard_Dark = 0x7f06000c;
        public static final int Custard_Darker = 0x7f06000d;
        public static final int Custard_Light = 0x7f06000e;
        public static final int Custard_Primary = 0x7f06000f;
        public static final int Custard_Translucence = 0x7f060010;
        public static final int Custard_Transparent = 0x7f060011;
        public static final int Dark_Dark = 0x7f060012;
        public static final int Dark_Darker = 0x7f060013;
        public static final int Dark_Light = 0x7f060014;
        public static final int Dark_Primary = 0x7f060015;
        public static final int Dark_Translucence = 0x7f060016;
        public static final int Dark_Transparent = 0x7f060017;
        public static final int DuskBlue_Dark = 0x7f060018;
        public static final int DuskBlue_Darker = 0x7f060019;
        public static final int DuskBlue_Light = 0x7f06001a;
        public static final int DuskBlue_Primary = 0x7f06001b;
        public static final int DuskBlue_Translucence = 0x7f06001c;
        public static final int DuskBlue_Transparent = 0x7f06001d;
        public static final int GlacierGray_Dark = 0x7f06001e;
        public static final int GlacierGray_Darker = 0x7f06001f;
        public static final int GlacierGray_Light = 0x7f060020;
        public static final int GlacierGray_Primary = 0x7f060021;
        public static final int GlacierGray_Translucence = 0x7f060022;
        public static final int GlacierGray_Transparent = 0x7f060023;
        public static final int LavenderHerb_Dark = 0x7f060024;
        public static final int LavenderHerb_Darker = 0x7f060025;
        public static final int LavenderHerb_Light = 0x7f060026;
        public static final int LavenderHerb_Primary = 0x7f060027;
        public static final int LavenderHerb_Translucence = 0x7f060028;
        public static final int LavenderHerb_Transparent = 0x7f060029;
        public static final int LuciteGreen_Dark = 0x7f06002a;
        public static final int LuciteGreen_Darker = 0x7f06002b;
        public static final int LuciteGreen_Light = 0x7f06002c;
        public static final int LuciteGreen_Primary = 0x7f06002d;
        public static final int LuciteGreen_Translucence = 0x7f06002e;
        public static final int LuciteGreen_Transparent = 0x7f06002f;
        public static final int Marsala_Dark = 0x7f060030;
        public static final int Marsala_Darker = 0x7f060031;
        public static final int Marsala_Light = 0x7f060032;
        public static final int Marsala_Primary = 0x7f060033;
        public static final int Marsala_Translucence = 0x7f060034;
        public static final int Marsala_Transparent = 0x7f060035;
        public static final int Sandstone_Dark = 0x7f060036;
        public static final int Sandstone_Darker = 0x7f060037;
        public static final int Sandstone_Light = 0x7f060038;
        public static final int Sandstone_Primary = 0x7f060039;
        public static final int Sandstone_Translucence = 0x7f06003a;
        public static final int Sandstone_Transparent = 0x7f06003b;
        public static final int ScubaBlue_Dark = 0x7f06003c;
        public static final int ScubaBlue_Darker = 0x7f06003d;
        public static final int ScubaBlue_Light = 0x7f06003e;
        public static final int ScubaBlue_Primary = 0x7f06003f;
        public static final int ScubaBlue_Translucence = 0x7f060040;
        public static final int ScubaBlue_Transparent = 0x7f060041;
        public static final int StrawberryIce_Dark = 0x7f060042;
        public static final int StrawberryIce_Darker = 0x7f060043;
        public static final int StrawberryIce_Light = 0x7f060044;
        public static final int StrawberryIce_Primary = 0x7f060045;
        public static final int StrawberryIce_Translucence = 0x7f060046;
        public static final int StrawberryIce_Transparent = 0x7f060047;
        public static final int Tangerine_Dark = 0x7f060048;
        public static final int Tangerine_Darker = 0x7f060049;
        public static final int Tangerine_Light = 0x7f06004a;
        public static final int Tangerine_Primary = 0x7f06004b;
        public static final int Tangerine_Translucence = 0x7f06004c;
        public static final int Tangerine_Transparent = 0x7f06004d;
        public static final int Titanium_Dark = 0x7f06004e;
        public static final int Titanium_Darker = 0x7f06004f;
        public static final int Titanium_Light = 0x7f060050;
        public static final int Titanium_Primary = 0x7f060051;
        public static final int Titanium_Translucence = 0x7f060052;
        public static final int Titanium_Transparent = 0x7f060053;
        public static final int ToastedAlmond_Dark = 0x7f060054;
        public static final int ToastedAlmond_Darker = 0x7f060055;
        public static final int ToastedAlmond_Light = 0x7f060056;
        public static final int ToastedAlmond_Primary = 0x7f060057;
        public static final int ToastedAlmond_Translucence = 0x7f060058;
        public static final int ToastedAlmond_Transparent = 0x7f060059;
        public static final int Treetop_Dark = 0x7f06005a;
        public static final int Treetop_Darker = 0x7f06005b;
        public static final int Treetop_Light = 0x7f06005c;
        public static final int Treetop_Primary = 0x7f06005d;
        public static final int Treetop_Translucence = 0x7f06005e;
        public static final int Treetop_Transparent = 0x7f06005f;
        public static final int Woodbine_Dark = 0x7f060060;
        public static final int Woodbine_Darker = 0x7f060061;
        public static final int Woodbine_Light = 0x7f060062;
        public static final int Woodbine_Primary = 0x7f060063;
        public static final int Woodbine_Translucence = 0x7f060064;
        public static final int Woodbine_Transparent = 0x7f060065;
        public static final int g_disabled_color = 0x7f0601c6;
        public static final int g_progress_color = 0x7f0601c7;
        public static final int g_progress_color_list = 0x7f0601c8;
        public static final int g_ripple_color_focused = 0x7f0601c9;
        public static final int g_ripple_color_list = 0x7f0601ca;
        public static final int g_ripple_color_pressed = 0x7f0601cb;
        public static final int g_track_color = 0x7f0601cc;
        public static final int g_track_color_list = 0x7f0601cd;

        private color() {
        }
    }

    public static final class dimen {
        public static final int genius_balloonMarker_elevation = 0x7f0701ee;
        public static final int genius_balloonMarker_textAppearance_padding = 0x7f0701ef;
        public static final int genius_checkBox_ringWidth = 0x7f0701f0;
        public static final int genius_editText_lineStyle_selectBorder = 0x7f0701f1;
        public static final int genius_editText_titlePaddingLeft = 0x7f0701f2;
        public static final int genius_editText_titlePaddingTop = 0x7f0701f3;
        public static final int genius_editText_titleTextSize = 0x7f0701f4;
        public static final int genius_seekBar_scrubberStroke = 0x7f0701f5;
        public static final int genius_seekBar_thumbSize = 0x7f0701f6;
        public static final int genius_seekBar_tickSize = 0x7f0701f7;
        public static final int genius_seekBar_touchSize = 0x7f0701f8;
        public static final int genius_seekBar_trackStroke = 0x7f0701f9;

        private dimen() {
        }
    }

    public static final class id {
        public static final int bold = 0x7f0a0104;
        public static final int box = 0x7f0a0110;
        public static final int dark = 0x7f0a0232;
        public static final int darker = 0x7f0a0233;
        public static final int ease = 0x7f0a0293;
        public static final int extrabold = 0x7f0a0353;
        public static final int extralight = 0x7f0a0354;
        public static final int fill = 0x7f0a0358;
        public static final int light = 0x7f0a0736;
        public static final int line = 0x7f0a0738;
        public static final int main = 0x7f0a0ae4;
        public static final int move = 0x7f0a0b25;
        public static final int none = 0x7f0a0b40;
        public static final int opensans = 0x7f0a0b5d;
        public static final int press = 0x7f0a0b97;
        public static final int regular = 0x7f0a0bf8;
        public static final int ripple = 0x7f0a0c08;
        public static final int roboto = 0x7f0a0d63;
        public static final int transparent = 0x7f0a0f68;

        private id() {
        }
    }

    public static final class style {
        public static final int DefaultBalloonMarkerStyle = 0x7f1200dd;
        public static final int DefaultBalloonMarkerTextAppearanceStyle = 0x7f1200de;
        public static final int DefaultSeekBarStyle = 0x7f1200df;

        private style() {
        }
    }

    public static final class styleable {
        public static final int GeniusBalloonMarker_g_markerBackgroundColor = 0x00000000;
        public static final int GeniusBalloonMarker_g_markerElevation = 0x00000001;
        public static final int GeniusBalloonMarker_g_markerTextAppearance = 0x00000002;
        public static final int[] GeniusBalloonMarker = {
                0x7f040151, 0x7f040152, 0x7f040153
        };
        public static final int GeniusButton_g_blockButtonEffectHeight = 0x00000000;
        public static final int GeniusButton_g_borderWidth = 0x00000001;
        public static final int GeniusButton_g_cornerRadii_A = 0x00000002;
        public static final int GeniusButton_g_cornerRadii_B = 0x00000003;
        public static final int GeniusButton_g_cornerRadii_C = 0x00000004;
        public static final int GeniusButton_g_cornerRadii_D = 0x00000005;
        public static final int GeniusButton_g_cornerRadius = 0x00000006;
        public static final int GeniusButton_g_delayClick = 0x00000007;
        public static final int GeniusButton_g_fontExtension = 0x00000008;
        public static final int GeniusButton_g_fontFamily = 0x00000009;
        public static final int GeniusButton_g_fontWeight = 0x0000000a;
        public static final int GeniusButton_g_textAppearance = 0x0000000b;
        public static final int GeniusButton_g_theme = 0x0000000c;
        public static final int GeniusButton_g_touchEffect = 0x0000000d;
        public static final int GeniusButton_g_touchEffectColor = 0x0000000e;
        public static final int[] GeniusButton = {
                0x7f04013e, 0x7f04013f, 0x7f040142, 0x7f040143, 0x7f040144,
                0x7f040145, 0x7f040146, 0x7f040148, 0x7f04014b, 0x7f04014c,
                0x7f04014d, 0x7f04015c, 0x7f04015e, 0x7f040166, 0x7f040167
        };
        public static final int GeniusCheckBox_g_checked = 0x00000000;
        public static final int GeniusCheckBox_g_circleRadius = 0x00000001;
        public static final int GeniusCheckBox_g_enabled = 0x00000002;
        public static final int GeniusCheckBox_g_ringWidth = 0x00000003;
        public static final int GeniusCheckBox_g_theme = 0x00000004;
        public static final int[] GeniusCheckBox = {
                0x7f040140, 0x7f040141, 0x7f040149, 0x7f040157, 0x7f04015e
        };
        public static final int GeniusEditText_g_borderWidth = 0x00000000;
        public static final int GeniusEditText_g_cornerRadii_A = 0x00000001;
        public static final int GeniusEditText_g_cornerRadii_B = 0x00000002;
        public static final int GeniusEditText_g_cornerRadii_C = 0x00000003;
        public static final int GeniusEditText_g_cornerRadii_D = 0x00000004;
        public static final int GeniusEditText_g_cornerRadius = 0x00000005;
        public static final int GeniusEditText_g_fieldStyle = 0x00000006;
        public static final int GeniusEditText_g_fontExtension = 0x00000007;
        public static final int GeniusEditText_g_fontFamily = 0x00000008;
        public static final int GeniusEditText_g_fontWeight = 0x00000009;
        public static final int GeniusEditText_g_showTitle = 0x0000000a;
        public static final int GeniusEditText_g_textAppearance = 0x0000000b;
        public static final int GeniusEditText_g_theme = 0x0000000c;
        public static final int GeniusEditText_g_titlePaddingLeft = 0x0000000d;
        public static final int GeniusEditText_g_titlePaddingTop = 0x0000000e;
        public static final int GeniusEditText_g_titleTextColor = 0x0000000f;
        public static final int GeniusEditText_g_titleTextSize = 0x00000010;
        public static final int[] GeniusEditText = {
                0x7f04013f, 0x7f040142, 0x7f040143, 0x7f040144, 0x7f040145,
                0x7f040146, 0x7f04014a, 0x7f04014b, 0x7f04014c, 0x7f04014d,
                0x7f04015b, 0x7f04015c, 0x7f04015e, 0x7f040162, 0x7f040163,
                0x7f040164, 0x7f040165
        };
        public static final int GeniusSeekBar_g_allowTrackClickToDrag = 0x00000000;
        public static final int GeniusSeekBar_g_indicatorBackgroundColor = 0x00000001;
        public static final int GeniusSeekBar_g_indicatorFormatter = 0x00000002;
        public static final int GeniusSeekBar_g_indicatorTextAppearance = 0x00000003;
        public static final int GeniusSeekBar_g_max = 0x00000004;
        public static final int GeniusSeekBar_g_min = 0x00000005;
        public static final int GeniusSeekBar_g_mirrorForRtl = 0x00000006;
        public static final int GeniusSeekBar_g_rippleColor = 0x00000007;
        public static final int GeniusSeekBar_g_scrubberColor = 0x00000008;
        public static final int GeniusSeekBar_g_scrubberStroke = 0x00000009;
        public static final int GeniusSeekBar_g_theme = 0x0000000a;
        public static final int GeniusSeekBar_g_thumbColor = 0x0000000b;
        public static final int GeniusSeekBar_g_thumbSize = 0x0000000c;
        public static final int GeniusSeekBar_g_tickSize = 0x0000000d;
        public static final int GeniusSeekBar_g_touchSize = 0x0000000e;
        public static final int GeniusSeekBar_g_trackColor = 0x0000000f;
        public static final int GeniusSeekBar_g_trackStroke = 0x00000010;
        public static final int GeniusSeekBar_g_value = 0x00000011;
        public static final int[] GeniusSeekBar = {
                0x7f04013c, 0x7f04014e, 0x7f04014f, 0x7f040150, 0x7f040154,
                0x7f040155, 0x7f040156, 0x7f040158, 0x7f040159, 0x7f04015a,
                0x7f04015e, 0x7f04015f, 0x7f040160, 0x7f040161, 0x7f040168,
                0x7f040169, 0x7f04016a, 0x7f04016b
        };
        public static final int GeniusTextView_g_backgroundColor = 0x00000000;
        public static final int GeniusTextView_g_borderWidth = 0x00000001;
        public static final int GeniusTextView_g_cornerRadii_A = 0x00000002;
        public static final int GeniusTextView_g_cornerRadii_B = 0x00000003;
        public static final int GeniusTextView_g_cornerRadii_C = 0x00000004;
        public static final int GeniusTextView_g_cornerRadii_D = 0x00000005;
        public static final int GeniusTextView_g_cornerRadius = 0x00000006;
        public static final int GeniusTextView_g_customBackgroundColor = 0x00000007;
        public static final int GeniusTextView_g_fontExtension = 0x00000008;
        public static final int GeniusTextView_g_fontFamily = 0x00000009;
        public static final int GeniusTextView_g_fontWeight = 0x0000000a;
        public static final int GeniusTextView_g_textColor = 0x0000000b;
        public static final int GeniusTextView_g_theme = 0x0000000c;
        public static final int[] GeniusTextView = {
                0x7f04013d, 0x7f04013f, 0x7f040142, 0x7f040143, 0x7f040144,
                0x7f040145, 0x7f040146, 0x7f040147, 0x7f04014b, 0x7f04014c,
                0x7f04014d, 0x7f04015d, 0x7f04015e
        };

        private styleable() {
        }
    }
}
