/*
 * Holds the int ids of custom view attributes, each a compile-time constant with package byte
 * 0x7f, type byte 0x01 and a 16-bit entry index. Declaration order does not follow the ids, so
 * only the entry byte ties a name to its attribute; circularImageViewStyle is declared last yet
 * takes entry 0x27. Each field is a static final int with a constant initializer, so Java copies
 * its value into every class that reads it, and a changed id reaches those classes only when they
 * are recompiled.
 */
package com.zenvinor.beauty;

public final class R$attr {
        public static final int actionSheetStyle = 0x7f010000;

        public static final int actionSheetBackground = 0x7f010001;

        public static final int cancelButtonBackground = 0x7f010002;

        /**
         * otherButtonBottomBackground is entry 5, while the Top, Middle and Single variants take
         * 3, 4 and 6, so these ids interleave rather than follow the listing.
         */
        public static final int otherButtonBottomBackground = 0x7f010005;

        public static final int otherButtonMiddleBackground = 0x7f010004;

        public static final int otherButtonTopBackground = 0x7f010003;

        public static final int otherButtonSingleBackground = 0x7f010006;

        public static final int cancelButtonTextColor = 0x7f010007;

        public static final int otherButtonTextColor = 0x7f010008;

        /**
         * cancelButtonMarginTop, otherButtonSpacing and actionSheetPadding count down from 0x0b to
         * 0x09, the reverse of their listed order.
         */
        public static final int cancelButtonMarginTop = 0x7f01000b;

        public static final int otherButtonSpacing = 0x7f01000a;

        public static final int actionSheetPadding = 0x7f010009;

        public static final int actionSheetTextSize = 0x7f01000c;

        public static final int progressIndeterminate = 0x7f01000d;

        public static final int barColor = 0x7f01000e;

        /**
         * barSpinCycleTime sits at 0x12, after rimColor 0x0f, rimWidth 0x10 and spinSpeed 0x11,
         * which are declared below it. barWidth at 0x15 follows circleRadius 0x13 and fillRadius
         * 0x14.
         */
        public static final int barSpinCycleTime = 0x7f010012;

        public static final int barWidth = 0x7f010015;

        public static final int rimColor = 0x7f01000f;

        public static final int rimWidth = 0x7f010010;

        public static final int spinSpeed = 0x7f010011;

        public static final int circleRadius = 0x7f010013;

        public static final int fillRadius = 0x7f010014;

        public static final int lineColor = 0x7f010016;

        public static final int handlerHeight = 0x7f010017;

        public static final int minHandlerHeight = 0x7f010018;

        public static final int coverColor = 0x7f010019;

        public static final int panelHeight = 0x7f01001a;

        public static final int shadowHeight = 0x7f01001b;

        public static final int paralaxOffset = 0x7f01001c;

        public static final int fadeColor = 0x7f01001d;

        public static final int flingVelocity = 0x7f01001e;

        public static final int dragView = 0x7f01001f;

        public static final int overlay = 0x7f010020;

        public static final int anchorPoint = 0x7f010021;

        public static final int initialState = 0x7f010022;

        public static final int border = 0x7f010023;

        public static final int border_width = 0x7f010024;

        public static final int border_color = 0x7f010025;

        public static final int shadow = 0x7f010026;

        /**
         * fab_colorNormal is 0x29 and fab_colorPressed is 0x28, so by value the pressed id comes
         * first; the fab group spans 0x28 to 0x2c.
         */
        public static final int fab_colorNormal = 0x7f010029;

        public static final int fab_colorPressed = 0x7f010028;

        public static final int fab_colorRipple = 0x7f01002a;

        public static final int fab_shadow = 0x7f01002b;

        public static final int fab_type = 0x7f01002c;

        /**
         * pstsIndicatorColor through pstsTextAllCaps take the consecutive entries 0x2d to 0x37 in
         * listed order.
         */
        public static final int pstsIndicatorColor = 0x7f01002d;

        public static final int pstsUnderlineColor = 0x7f01002e;

        public static final int pstsDividerColor = 0x7f01002f;

        public static final int pstsIndicatorHeight = 0x7f010030;

        public static final int pstsUnderlineHeight = 0x7f010031;

        public static final int pstsDividerPadding = 0x7f010032;

        public static final int pstsTabPaddingLeftRight = 0x7f010033;

        public static final int pstsScrollOffset = 0x7f010034;

        public static final int pstsTabBackground = 0x7f010035;

        public static final int pstsShouldExpand = 0x7f010036;

        public static final int pstsTextAllCaps = 0x7f010037;

        /**
         * The six vpi style attributes take 0x38 to 0x3d in listed order.
         */
        public static final int vpiCirclePageIndicatorStyle = 0x7f010038;

        public static final int vpiIconPageIndicatorStyle = 0x7f010039;

        public static final int vpiLinePageIndicatorStyle = 0x7f01003a;

        public static final int vpiTitlePageIndicatorStyle = 0x7f01003b;

        public static final int vpiTabPageIndicatorStyle = 0x7f01003c;

        public static final int vpiUnderlinePageIndicatorStyle = 0x7f01003d;

        public static final int centered = 0x7f01003e;

        /**
         * strokeWidth at 0x40 and selectedColor at 0x3f are swapped relative to the listing. From
         * unselectedColor 0x41 onward, entries rise by one per line up to fadeLength 0x56.
         */
        public static final int strokeWidth = 0x7f010040;

        public static final int selectedColor = 0x7f01003f;

        public static final int unselectedColor = 0x7f010041;

        public static final int fillColor = 0x7f010042;

        public static final int pageColor = 0x7f010043;

        public static final int radius = 0x7f010044;

        public static final int snap = 0x7f010045;

        public static final int strokeColor = 0x7f010046;

        public static final int lineWidth = 0x7f010047;

        public static final int gapWidth = 0x7f010048;

        public static final int clipPadding = 0x7f010049;

        public static final int footerColor = 0x7f01004a;

        public static final int footerLineHeight = 0x7f01004b;

        public static final int footerIndicatorStyle = 0x7f01004c;

        public static final int footerIndicatorHeight = 0x7f01004d;

        public static final int footerIndicatorUnderlinePadding = 0x7f01004e;

        public static final int footerPadding = 0x7f01004f;

        public static final int linePosition = 0x7f010050;

        public static final int selectedBold = 0x7f010051;

        public static final int titlePadding = 0x7f010052;

        public static final int topPadding = 0x7f010053;

        public static final int fades = 0x7f010054;

        public static final int fadeDelay = 0x7f010055;

        public static final int fadeLength = 0x7f010056;

        /**
         * Entry 0x27 falls between shadow 0x26 and fab_colorPressed 0x28, so this last field
         * breaks the rising run that ends at 0x56 above.
         */
        public static final int circularImageViewStyle = 0x7f010027;
	}
