package com.brimemex.widgets;

public final class R {
    public static final class attr {
        public static final int TestCustomizeStyle = 2130771977;
        public static final int editable = 2130771972;
        public static final int footerDraggable = 2130771974;
        public static final int headerDraggable = 2130771973;
        public static final int hint = 2130771971;
        public static final int imgClear = 2130771970;
        public static final int imgCloseList = 2130771969;
        public static final int imgShowList = 2130771968;
        public static final int maxDragDistance = 2130771975;
        public static final int minReleaseDistance = 2130771976;
    }

    public static final class color {
        public static final int black = 2131099652;
        public static final int blue = 2131099654;
        public static final int ditiaoSeletedTextColor = 2131099658;
        public static final int ditiaoUnseletedTextColor = 2131099659;
        public static final int grey = 2131099651;
        public static final int greywhite = 2131099649;
        public static final int level = 2131099661;
        public static final int login_msg_normal_desc_color = 2131099663;
        public static final int login_msg_normal_name_color = 2131099662;
        public static final int mouse = 2131099650;
        public static final int pink = 2131099655;
        public static final int red = 2131099653;
        public static final int splash = 2131099660;
        public static final int toutiaoTextColor = 2131099657;
        public static final int transparent = 2131099656;
        public static final int utils_font_color_item_name = 2131099664;
        public static final int white = 2131099648;
    }

    public static final class dimen {
        public static final int defaultMargin = 2131165184;
    }

    public static final class drawable {
        public static final int widget_launcher = 2130837646;
        public static final int widget_refresh_rotate = 2130837647;
        public static final int widget_select_clear = 2130837648;
        public static final int widget_select_down = 2130837649;
        public static final int widget_select_up = 2130837650;
    }

    public static final class id {
        public static final int widget_closer = 2131493111;
        public static final int widget_input = 2131493109;
        public static final int widget_panel = 2131493108;
        public static final int widget_pointer = 2131493110;
    }

    public static final class layout {
        public static final int widget_dropdownview = 2130903111;
    }

    public static final class string {
        public static final int PULL_CONTINUE_TO_REFRESH = 2131230721;
        public static final int PUSH_CONTINUE_TO_REFRESH = 2131230723;
        public static final int REFRESH_END = 2131230725;
        public static final int REFRESH_ING = 2131230724;
        public static final int RELEASE_TO_REFRESH = 2131230722;
        public static final int app_name = 2131230720;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131296256;
        public static final int AppTheme = 2131296257;
        public static final int sp_select = 2131296258;
    }

    public static final class styleable {
        public static final int[] DropdownView = new int[]{R.attr.imgShowList, R.attr.imgCloseList, R.attr.imgClear, R.attr.hint, R.attr.editable};
        public static final int DropdownView_editable = 4;
        public static final int DropdownView_hint = 3;
        public static final int DropdownView_imgClear = 2;
        public static final int DropdownView_imgCloseList = 1;
        public static final int DropdownView_imgShowList = 0;
        public static final int[] PullRefreshLayout = new int[]{R.attr.headerDraggable, R.attr.footerDraggable, R.attr.maxDragDistance, R.attr.minReleaseDistance};
        public static final int PullRefreshLayout_footerDraggable = 1;
        public static final int PullRefreshLayout_headerDraggable = 0;
        public static final int PullRefreshLayout_maxDragDistance = 2;
        public static final int PullRefreshLayout_minReleaseDistance = 3;
    }
}
