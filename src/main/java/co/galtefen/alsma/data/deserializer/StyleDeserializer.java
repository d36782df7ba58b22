/*
 * Turns one JSON style object into a concrete IStyle model by reading its style member and picking
 * a model class for that key. Known keys are matched in one long if-else chain. The chosen class
 * is handed back to the Gson context, which fills it from the same JSON object. Keys the chain
 * does not match go to four helper deserializers for table, label, form and title styles, tried in
 * that order, and the first non-null result wins. Input that is not a JSON object, or whose key no
 * step matches, yields UnknownStyle.instance(); only the second case is logged.
 */
package co.galtefen.alsma.data.deserializer;

import co.galtefen.alsma.data.model.form.style.BadgeStyle;
import co.galtefen.alsma.data.model.form.style.CacheStyle;
import co.galtefen.alsma.data.model.form.style.ChildMenuInListStyle;
import co.galtefen.alsma.data.model.form.style.ClickToSelectStyle;
import co.galtefen.alsma.data.model.form.style.CloseAfterSubmitStyle;
import co.galtefen.alsma.data.model.form.style.ContainerMarginStyle;
import co.galtefen.alsma.data.model.form.style.ContainerPaddingStyle;
import co.galtefen.alsma.data.model.form.style.ContentCroppingBottomFadeStyle;
import co.galtefen.alsma.data.model.form.style.ContentMarginStyle;
import co.galtefen.alsma.data.model.form.style.ContentPaddingStyle;
import co.galtefen.alsma.data.model.form.style.CountdownTimerStyle;
import co.galtefen.alsma.data.model.form.style.CountdownTimerTextStyle;
import co.galtefen.alsma.data.model.form.style.DefaultColumnCountStyle;
import co.galtefen.alsma.data.model.form.style.DefaultRowCountStyle;
import co.galtefen.alsma.data.model.form.style.DirectlyDownload;
import co.galtefen.alsma.data.model.form.style.EnableZoomStyle;
import co.galtefen.alsma.data.model.form.style.ExploreDataToText;
import co.galtefen.alsma.data.model.form.style.GridItemMargin;
import co.galtefen.alsma.data.model.form.style.HProportionStyle;
import co.galtefen.alsma.data.model.form.style.HideSearchStyle;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.ImageQualityStyle;
import co.galtefen.alsma.data.model.form.style.LabelMarginStyle;
import co.galtefen.alsma.data.model.form.style.LabelPaddingStyle;
import co.galtefen.alsma.data.model.form.style.LeaveNetworkStyle;
import co.galtefen.alsma.data.model.form.style.ListItemOpenStyle;
import co.galtefen.alsma.data.model.form.style.NavigationStyle;
import co.galtefen.alsma.data.model.form.style.NeedAuth;
import co.galtefen.alsma.data.model.form.style.OnClickLinkStyle;
import co.galtefen.alsma.data.model.form.style.PersonToContext;
import co.galtefen.alsma.data.model.form.style.PivotalPointStyle;
import co.galtefen.alsma.data.model.form.style.PopupWarning;
import co.galtefen.alsma.data.model.form.style.PreloadDataStyle;
import co.galtefen.alsma.data.model.form.style.RefreshStyle;
import co.galtefen.alsma.data.model.form.style.SloganTextColorStyle;
import co.galtefen.alsma.data.model.form.style.SocialNetworkStyle;
import co.galtefen.alsma.data.model.form.style.StickyMenuStyle;
import co.galtefen.alsma.data.model.form.style.TitleMarginStyle;
import co.galtefen.alsma.data.model.form.style.TitleStyle;
import co.galtefen.alsma.data.model.form.style.ToSideMenu;
import co.galtefen.alsma.data.model.form.style.UnknownStyle;
import co.galtefen.alsma.data.model.form.style.UnreadColorStyle;
import co.galtefen.alsma.data.model.form.style.VProportionStyle;
import co.galtefen.alsma.data.model.form.style.WithQrSearchStyle;
import co.galtefen.alsma.data.model.form.style.ad.AdTitleColor;
import co.galtefen.alsma.data.model.form.style.ad.BackgroundColor;
import co.galtefen.alsma.data.model.form.style.ad.BackgroundRepeat;
import co.galtefen.alsma.data.model.form.style.ad.BackgroundSize;
import co.galtefen.alsma.data.model.form.style.ad.BorderColor;
import co.galtefen.alsma.data.model.form.style.ad.BorderSize;
import co.galtefen.alsma.data.model.form.style.ad.FillBg;
import co.galtefen.alsma.data.model.form.style.ad.FontStyle;
import co.galtefen.alsma.data.model.form.style.ad.FontWeight;
import co.galtefen.alsma.data.model.form.style.ad.FullWidthStyle;
import co.galtefen.alsma.data.model.form.style.ad.GridColumnsStyle;
import co.galtefen.alsma.data.model.form.style.ad.HeaderTopStyle;
import co.galtefen.alsma.data.model.form.style.ad.ItemsPerSpace;
import co.galtefen.alsma.data.model.form.style.ad.LineColor;
import co.galtefen.alsma.data.model.form.style.ad.LineSize;
import co.galtefen.alsma.data.model.form.style.ad.ListBackgroundColor;
import co.galtefen.alsma.data.model.form.style.ad.ListSeparatorColor;
import co.galtefen.alsma.data.model.form.style.ad.NoShadowStyle;
import co.galtefen.alsma.data.model.form.style.ad.NoSpace;
import co.galtefen.alsma.data.model.form.style.ad.RoundCorners;
import co.galtefen.alsma.data.model.form.style.ad.Sandwich;
import co.galtefen.alsma.data.model.form.style.ad.SpaceNormalBGColor;
import co.galtefen.alsma.data.model.form.style.ad.TextAlign;
import co.galtefen.alsma.data.model.form.style.ad.TextDecoration;
import co.galtefen.alsma.data.model.form.style.ad.TitleFontSize;
import co.galtefen.alsma.data.model.form.style.ad.ZIndexStyle;
import co.galtefen.alsma.data.model.form.style.ad.bottom_bar.BottomBarHeightStyle;
import co.galtefen.alsma.data.model.form.style.ad.button.BtnBgColor;
import co.galtefen.alsma.data.model.form.style.ad.button.BtnBorderColor;
import co.galtefen.alsma.data.model.form.style.ad.button.BtnBorderSize;
import co.galtefen.alsma.data.model.form.style.ad.button.BtnFontDecoration;
import co.galtefen.alsma.data.model.form.style.ad.button.BtnFontSize;
import co.galtefen.alsma.data.model.form.style.ad.button.BtnFontStyle;
import co.galtefen.alsma.data.model.form.style.ad.button.BtnFontWeight;
import co.galtefen.alsma.data.model.form.style.ad.button.BtnTextColor;
import co.galtefen.alsma.data.model.form.style.ad.carousel.ActiveNavigationColor;
import co.galtefen.alsma.data.model.form.style.ad.carousel.IndicatorBackgroundColor;
import co.galtefen.alsma.data.model.form.style.ad.carousel.IndicatorDividerColor;
import co.galtefen.alsma.data.model.form.style.ad.carousel.NavigationColor;
import co.galtefen.alsma.data.model.form.style.ad.carousel.NavigationDotsStyle;
import co.galtefen.alsma.data.model.form.style.ad.carousel.NoBarStyle;
import co.galtefen.alsma.data.model.form.style.ad.top_bar.BgColor;
import co.galtefen.alsma.data.model.form.style.ad.top_bar.NoTopBarAndTitle;
import co.galtefen.alsma.data.model.form.style.ad.top_bar.NoTopBarStyle;
import co.galtefen.alsma.data.model.form.style.ad.top_bar.TopBarBorderColor;
import co.galtefen.alsma.data.model.form.style.ad.top_bar.TopBarBorderSize;
import co.galtefen.alsma.data.model.form.style.form.IFormStyle;
import co.galtefen.alsma.data.model.form.style.general.BorderDecoration;
import co.galtefen.alsma.data.model.form.style.general.ContainerBorderStyle;
import co.galtefen.alsma.data.model.form.style.general.ContentBorderStyle;
import co.galtefen.alsma.data.model.form.style.general.FieldPositionStyle;
import co.galtefen.alsma.data.model.form.style.general.ForcedEditableStyle;
import co.galtefen.alsma.data.model.form.style.general.GrayedStyle;
import co.galtefen.alsma.data.model.form.style.general.HAlignStyle;
import co.galtefen.alsma.data.model.form.style.general.LabelBorderStyle;
import co.galtefen.alsma.data.model.form.style.general.LeftLabelStyle;
import co.galtefen.alsma.data.model.form.style.general.NoLabelStyle;
import co.galtefen.alsma.data.model.form.style.general.NonClickableStyle;
import co.galtefen.alsma.data.model.form.style.general.ShowTitleStyle;
import co.galtefen.alsma.data.model.form.style.general.SurveyStyle;
import co.galtefen.alsma.data.model.form.style.general.VAlignStyle;
import co.galtefen.alsma.data.model.form.style.general.WithoutContext;
import co.galtefen.alsma.data.model.form.style.image.BackgroundImageStyle;
import co.galtefen.alsma.data.model.form.style.image.ImageFillStyle;
import co.galtefen.alsma.data.model.form.style.image.ImageFitStyle;
import co.galtefen.alsma.data.model.form.style.image.ImgContainStyle;
import co.galtefen.alsma.data.model.form.style.image.PicUploadIconStyle;
import co.galtefen.alsma.data.model.form.style.image.PicUploadTextMaxSizeStyle;
import co.galtefen.alsma.data.model.form.style.image.PicUploadTextStyle;
import co.galtefen.alsma.data.model.form.style.image.PicUploadTextSupportedExtensionsStyle;
import co.galtefen.alsma.data.model.form.style.image.UploadPicStyle;
import co.galtefen.alsma.data.model.form.style.label.ILabelStyle;
import co.galtefen.alsma.data.model.form.style.list.HorizontalListStyle;
import co.galtefen.alsma.data.model.form.style.list.HorizontallyDullScroll;
import co.galtefen.alsma.data.model.form.style.ratings.OnlyLink;
import co.galtefen.alsma.data.model.form.style.sideMenu.SideMenuArrowColorStyle;
import co.galtefen.alsma.data.model.form.style.sideMenu.SideMenuDivider;
import co.galtefen.alsma.data.model.form.style.sideMenu.SideMenuSeparatorColorStyle;
import co.galtefen.alsma.data.model.form.style.stream.StreamIdStyle;
import co.galtefen.alsma.data.model.form.style.stream.StreamTypeStyle;
import co.galtefen.alsma.data.model.form.style.stream.StreamWidgetBgColor;
import co.galtefen.alsma.data.model.form.style.stream.StreamWidgetBubbleColor;
import co.galtefen.alsma.data.model.form.style.table.ITableStyle;
import co.galtefen.alsma.data.model.form.style.text.CaseStyle;
import co.galtefen.alsma.data.model.form.style.text.FontSize;
import co.galtefen.alsma.data.model.form.style.text.FormTitleStyle;
import co.galtefen.alsma.data.model.form.style.text.HintResourceStyle;
import co.galtefen.alsma.data.model.form.style.text.RichTextStyle;
import co.galtefen.alsma.data.model.form.style.text.TextColorStyle;
import co.galtefen.alsma.data.model.form.style.text.TextSizeStyle;
import co.galtefen.alsma.data.model.form.style.title.ITitleStyle;
import co.galtefen.alsma.data.model.form.style.wow.StringToQrStyle;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import timber.log.Timber;

/**
 * Class which is used to deserialize style model
 */
public class StyleDeserializer implements JsonDeserializer<IStyle> {

    /**
     * Name of the JSON member that holds the style key. It is package-private, so sibling
     * deserializers in this package can refer to the same member name instead of repeating the
     * literal.
     */
    static final String KEY_STYLE = "style";

    /**
     * Table helper, built once with this deserializer and reused on every call. It is the first
     * helper tried in the fallback path, so it only ever sees keys that missed every branch of the
     * chain below.
     */
    private final TableStyleDeserializer mTableDeserializer = new TableStyleDeserializer();
    /**
     * Label helper, consulted only when the table helper returns null. A key that both the table
     * and label helpers accept is therefore always read as a table style.
     */
    private final LabelStyleDeserializer mLabelStyleDeserializer = new LabelStyleDeserializer();
    /**
     * Form helper, third in the fallback order. It is reached only when neither the table helper
     * nor the label helper produced a style.
     */
    private final FormStyleDeserializer mFormStyleDeserializer = new FormStyleDeserializer();
    /**
     * Title helper, the last one tried. When it also returns null, the key is logged and the
     * result is the unknown style.
     */
    private final TitleStyleDeserializer mTitleStyleDeserializer = new TitleStyleDeserializer();

    /**
     * Reads the key once, then compares it case-sensitively against each known key with
     * String.equals. The first matching branch returns, so branch order decides which class wins
     * when a key appears in more than one branch. The typeOfT argument is never consulted: the
     * result class comes from the key alone. For example, {"style":"bg_color"} passes every
     * earlier test, matches the bg_color branch and returns whatever Gson builds for the ad
     * package's BackgroundColor.
     */
    @Override
    public IStyle deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // Arrays, primitives and JSON null have no style member. They map straight to the unknown
        // style without a log line, so callers still receive a non-null IStyle for them.
        if (!json.isJsonObject()) {
            return UnknownStyle.instance();
        }
        // The isJsonObject check above guarantees that this cast succeeds.
        JsonObject jsonObject = json.getAsJsonObject();
        // The object is expected to carry a style member that Gson can read as a string. Matching
        // is exact, so "Font_Size" or " font_size" misses every branch and ends up in the fallback
        // helpers.
        String style = jsonObject.get(KEY_STYLE).getAsString();
        if (style.equals("font_size")) {
            // Each branch passes the whole object, style member included, to the context. The
            // chosen class is filled from the same fields the key arrived with, and Gson uses the
            // adapter for that concrete class, not the IStyle adapter.
            return context.deserialize(json, FontSize.class);
        } else if (style.equals("link_only")) {
            return context.deserialize(json, OnlyLink.class);
        } else if (style.equals("no_label")) {
            return context.deserialize(json, NoLabelStyle.class);
        } else if (style.equals("survey")) {
            return context.deserialize(json, SurveyStyle.class);
        } else if (style.equals("forced_editable")) {
            return context.deserialize(json, ForcedEditableStyle.class);
        } else if (style.equals("show_title")) {
            return context.deserialize(json, ShowTitleStyle.class);
        } else if (style.equals("form_bg_picture")) {
            // form_bg_picture selects the image package's BackgroundImageStyle, which is a
            // different class from the ad BackgroundColor that bg_color selects below.
            return context.deserialize(json, BackgroundImageStyle.class);
        } else if (style.equals("color")) {
            // color and text_color, further down, both produce TextColorStyle, so either key gives
            // the same model.
            return context.deserialize(json, TextColorStyle.class);
        } else if (style.equals("form_title")) {
            // form_title is a separate key from title, title_font_size and title_color. Each of
            // the four selects a different class.
            return context.deserialize(json, FormTitleStyle.class);
        } else if (style.equals("field_position")) {
            return context.deserialize(json, FieldPositionStyle.class);
        } else if (style.equals("pic_upload")) {
            return context.deserialize(json, UploadPicStyle.class);
        } else if (style.equals("grayed")) {
            return context.deserialize(json, GrayedStyle.class);
        } else if (style.equals("pic_upload_text")) {
            return context.deserialize(json, PicUploadTextStyle.class);
        } else if (style.equals("pic_upload_supported_extension_text")) {
            // The three pic_upload_*_text keys and pic_upload_icon each select their own
            // image-package class, separate from plain pic_upload and pic_upload_text.
            return context.deserialize(json, PicUploadTextSupportedExtensionsStyle.class);
        } else if (style.equals("pic_upload_max_size_text")) {
            return context.deserialize(json, PicUploadTextMaxSizeStyle.class);
        } else if (style.equals("pic_upload_icon")) {
            return context.deserialize(json, PicUploadIconStyle.class);
        } else if (style.equals("bg_color")) {
            // The bare bg_, border_, line_ and font_ keys in this run resolve to ad-package
            // classes. The btn_, top_bar_ and bottom_bar_ variants further down use their own
            // classes.
            return context.deserialize(json, BackgroundColor.class);
        } else if (style.equals("bg_repeat")) {
            return context.deserialize(json, BackgroundRepeat.class);
        } else if (style.equals("bg_size")) {
            return context.deserialize(json, BackgroundSize.class);
        } else if (style.equals("border_color")) {
            return context.deserialize(json, BorderColor.class);
        } else if (style.equals("border_size")) {
            return context.deserialize(json, BorderSize.class);
        } else if (style.equals("line_color") ||
                style.equals("top_bar_border_color")) {
            // Two keys share one class here. Because the chain stops at its first match, a
            // top_bar_border_color object becomes a LineColor at this branch.
            return context.deserialize(json, LineColor.class);
        } else if (style.equals("line_size") ||
                style.equals("top_bar_border_size")) {
            // Likewise, line_size and top_bar_border_size both yield LineSize, because this branch
            // is tested first.
            return context.deserialize(json, LineSize.class);
        } else if (style.equals("without_context") ||
                style.equals("do_not_pass_context")) {
            // Two keys are accepted for the same model: without_context and do_not_pass_context
            // both produce WithoutContext.
            return context.deserialize(json, WithoutContext.class);
        } else if (style.equals("need_auth")) {
            return context.deserialize(json, NeedAuth.class);
        } else if (style.equals("title")) {
            // The plain title key selects TitleStyle. The form_, title_font_size and title_color
            // keys are matched by their own branches.
            return context.deserialize(json, TitleStyle.class);
        } else if (style.equals("countdown")) {
            return context.deserialize(json, CountdownTimerStyle.class);
        } else if (style.equals("countdown_text")) {
            // countdown and countdown_text are separate keys with separate model classes.
            return context.deserialize(json, CountdownTimerTextStyle.class);
        } else if (style.equals("slogan_color")) {
            return context.deserialize(json, SloganTextColorStyle.class);
        } else if (style.equals("leave_network")) {
            return context.deserialize(json, LeaveNetworkStyle.class);
        } else if (style.equals("hide_search")) {
            return context.deserialize(json, HideSearchStyle.class);
        } else if (style.equals("sticky_menu_item")) {
            return context.deserialize(json, StickyMenuStyle.class);
        } else if (style.equals("top_bar_border_color")) {
            return context.deserialize(json, TopBarBorderColor.class);
        } else if (style.equals("top_bar_border_size")) {
            return context.deserialize(json, TopBarBorderSize.class);
        } else if (style.equals("font_weight")) {
            return context.deserialize(json, FontWeight.class);
        } else if (style.equals("font_style")) {
            return context.deserialize(json, FontStyle.class);
        } else if (style.equals("text_decoration")) {
            return context.deserialize(json, TextDecoration.class);
        } else if (style.equals("top_bar_bg_color")) {
            // top_bar_bg_color selects the BgColor imported from the top_bar package. The
            // bottom_bar variant below has the same simple name and needs its full name.
            return context.deserialize(json, BgColor.class);
        } else if (style.equals("no_space_bg")) {
            // The key no_space_bg maps to a class named NoSpace, so searching by class name will
            // not find this key.
            return context.deserialize(json, NoSpace.class);
        } else if (style.equals("btn_bg_color")) {
            return context.deserialize(json, BtnBgColor.class);
        } else if (style.equals("btn_border_color")) {
            return context.deserialize(json, BtnBorderColor.class);
        } else if (style.equals("btn_border_size")) {
            return context.deserialize(json, BtnBorderSize.class);
        } else if (style.equals("btn_text_color")) {
            return context.deserialize(json, BtnTextColor.class);
        } else if (style.equals("btn_font_size")) {
            return context.deserialize(json, BtnFontSize.class);
        } else if (style.equals("btn_font_style")) {
            return context.deserialize(json, BtnFontStyle.class);
        } else if (style.equals("btn_font_weight")) {
            return context.deserialize(json, BtnFontWeight.class);
        } else if (style.equals("btn_font_decoration")) {
            return context.deserialize(json, BtnFontDecoration.class);
        } else if (style.equals("bottom_bar_bg_color")) {
            // Written as a fully qualified name because the simple name BgColor is already
            // imported from the top_bar package. This is a distinct type from that BgColor.
            return context.deserialize(json, co.galtefen.alsma.data.model.form.style.ad.bottom_bar.BgColor.class);
        } else if (style.equals("bottom_bar_border_color")) {
            // Fully qualified for the same reason: BorderColor is already imported from the ad
            // package for the border_color key.
            return context.deserialize(json, co.galtefen.alsma.data.model.form.style.ad.bottom_bar.BorderColor.class);
        } else if (style.equals("list_bg_color")) {
            return context.deserialize(json, ListBackgroundColor.class);
        } else if (style.equals("list_separator_color")) {
            return context.deserialize(json, ListSeparatorColor.class);
        } else if (style.equals("title_font_size")) {
            return context.deserialize(json, TitleFontSize.class);
        } else if (style.equals("title_color")) {
            // title_color selects AdTitleColor from the ad package, not TextColorStyle, even
            // though color and text_color select the latter.
            return context.deserialize(json, AdTitleColor.class);
        } else if (style.equals("text_align")) {
            return context.deserialize(json, TextAlign.class);
        } else if (style.equals("sandwich")) {
            return context.deserialize(json, Sandwich.class);
        } else if (style.equals("space_round_corners")) {
            // The key space_round_corners maps to RoundCorners. The key and class names differ
            // here.
            return context.deserialize(json, RoundCorners.class);
        } else if (style.equals("navigation_dots")) {
            // The carousel keys from navigation_dots through navigation_color select classes from
            // the ad.carousel package.
            return context.deserialize(json, NavigationDotsStyle.class);
        } else if (style.equals("no_bar")) {
            return context.deserialize(json, NoBarStyle.class);
        } else if (style.equals("active_navigation_color")) {
            return context.deserialize(json, ActiveNavigationColor.class);
        } else if (style.equals("bar_color")) {
            // bar_color maps to IndicatorBackgroundColor and bar_border_color maps to
            // IndicatorDividerColor. The key names say nothing of an indicator, so look here when
            // tracing either class.
            return context.deserialize(json, IndicatorBackgroundColor.class);
        } else if (style.equals("bar_border_color")) {
            return context.deserialize(json, IndicatorDividerColor.class);
        } else if (style.equals("navigation_color")) {
            return context.deserialize(json, NavigationColor.class);
        } else if (style.equals("no_shadow") ||
                style.equals("table_tile_no_shadow")) {
            // Because table_tile_no_shadow is resolved here as NoShadowStyle, it is never passed
            // to the table helper in the fallback path.
            return context.deserialize(json, NoShadowStyle.class);
        } else if (style.equals("full_width")) {
            return context.deserialize(json, FullWidthStyle.class);
        } else if (style.equals("header_top")) {
            return context.deserialize(json, HeaderTopStyle.class);
        } else if (style.equals("items_per_space")) {
            return context.deserialize(json, ItemsPerSpace.class);
        } else if (style.equals("fill_bg")) {
            return context.deserialize(json, FillBg.class);
        } else if (style.equals("to_sidemenu")) {
            return context.deserialize(json, ToSideMenu.class);
        } else if (style.equals("images_thumbnail_hd")) {
            // The key images_thumbnail_hd maps to ImageQualityStyle. The key and class names
            // differ here.
            return context.deserialize(json, ImageQualityStyle.class);
        } else if (style.equals("person_to_context")) {
            return context.deserialize(json, PersonToContext.class);
        } else if (style.equals("social_network")) {
            return context.deserialize(json, SocialNetworkStyle.class);
        } else if (style.equals("close_after_submit")) {
            return context.deserialize(json, CloseAfterSubmitStyle.class);
        } else if (style.equals("popup_warning")) {
            return context.deserialize(json, PopupWarning.class);
        } else if (style.equals("badge")) {
            return context.deserialize(json, BadgeStyle.class);
        } else if (style.equals("refresh")) {
            return context.deserialize(json, RefreshStyle.class);
        } else if (style.equals("list_item_open")) {
            return context.deserialize(json, ListItemOpenStyle.class);
        } else if (style.equals("unread_color")) {
            return context.deserialize(json, UnreadColorStyle.class);
        } else if (style.equals("stream_id")) {
            return context.deserialize(json, StreamIdStyle.class);
        } else if (style.equals("stream_widget_streamtype")) {
            return context.deserialize(json, StreamTypeStyle.class);
        } else if (style.equals("stream_widget_bgcolor")) {
            return context.deserialize(json, StreamWidgetBgColor.class);
        } else if (style.equals("stream_widget_bubblecolor")) {
            return context.deserialize(json, StreamWidgetBubbleColor.class);
        } else if (style.equals("no_top_bar")) {
            return context.deserialize(json, NoTopBarStyle.class);
        } else if (style.equals("non_clicable")) {
            return context.deserialize(json, NonClickableStyle.class);
        } else if (style.equals("grid_view_tile_default_width")) {
            // The grid_view_tile_default_width key maps to DefaultColumnCountStyle, and
            // grid_view_tile_default_height maps to DefaultRowCountStyle on the next branch.
            return context.deserialize(json, DefaultColumnCountStyle.class);
        } else if (style.equals("grid_view_tile_default_height")) {
            return context.deserialize(json, DefaultRowCountStyle.class);
        } else if (style.equals("h_proportion")) {
            return context.deserialize(json, HProportionStyle.class);
        } else if (style.equals("v_proportion")) {
            return context.deserialize(json, VProportionStyle.class);
        } else if (style.equals("click_to_select")) {
            return context.deserialize(json, ClickToSelectStyle.class);
        } else if (style.equals("left_label")) {
            return context.deserialize(json, LeftLabelStyle.class);
        } else if (style.equals("hint_text")) {
            return context.deserialize(json, HintResourceStyle.class);
        } else if (style.equals(NoTopBarAndTitle.NAME)) {
            // The key is compared against a constant declared on the model class, so the JSON key
            // for NoTopBarAndTitle is defined there rather than in this chain. Changing that
            // constant changes which key selects this class.
            return context.deserialize(json, NoTopBarAndTitle.class);
        } else if (style.equals("text_size")) {
            return context.deserialize(json, TextSizeStyle.class);
        } else if (style.equals("explore_data_to_text")) {
            return context.deserialize(json, ExploreDataToText.class);
        } else if (style.equals("img_contain")) {
            return context.deserialize(json, ImgContainStyle.class);
        } else if (style.equals("text_color")) {
            // This is the second key for TextColorStyle; the color branch above yields the same
            // class.
            return context.deserialize(json, TextColorStyle.class);
        } else if (style.equals("font_case")) {
            return context.deserialize(json, CaseStyle.class);
        } else if (style.equals("h_align")) {
            return context.deserialize(json, HAlignStyle.class);
        } else if (style.equals("v_align")) {
            return context.deserialize(json, VAlignStyle.class);
        } else if (style.equals("br_border")) {
            // The br_border key maps to BorderDecoration from the general package. It is separate
            // from the label_, container_ and content_border keys further down.
            return context.deserialize(json, BorderDecoration.class);
        }   else if (style.equals("side_menu_separator_color")) {
            return context.deserialize(json, SideMenuSeparatorColorStyle.class);
        } else if (style.equals("parent_menu_item_arrow_color")) {
            return context.deserialize(json, SideMenuArrowColorStyle.class);
        } else if (style.equals("horizontally")) {
            return context.deserialize(json, HorizontalListStyle.class);
        } else if (style.equals("horizontally_dullscroll")) {
            return context.deserialize(json, HorizontallyDullScroll.class);
        } else if (style.equals("preload")) {
            return context.deserialize(json, PreloadDataStyle.class);
        } else if (style.equals("onclick_link")) {
            return context.deserialize(json, OnClickLinkStyle.class);
        } else if (style.equals("contentcropping_bottom_fade")) {
            // contentcropping_bottom_fade is matched as one exact string, with no underscore
            // between content and cropping.
            return context.deserialize(json, ContentCroppingBottomFadeStyle.class);
        } else if (style.equals("img_aspect_fit")) {
            return context.deserialize(json, ImageFitStyle.class);
        } else if (style.equals("img_aspect_fill")) {
            // img_aspect_fit and img_aspect_fill select different classes. The img_contain key
            // above selects a third class, ImgContainStyle.
            return context.deserialize(json, ImageFillStyle.class);
        } else if (style.equals("grid_item_margin")) {
            return context.deserialize(json, GridItemMargin.class);
        } else if (style.equals("child_menu_inlist")) {
            return context.deserialize(json, ChildMenuInListStyle.class);
        } else if (style.equals("label_border")) {
            // The border, margin and padding keys each come in label, container and content
            // variants, and each variant has its own model class. title_margin is the only title
            // variant here.
            return context.deserialize(json, LabelBorderStyle.class);
        } else if (style.equals("container_border")) {
            return context.deserialize(json, ContainerBorderStyle.class);
        } else if (style.equals("content_border")) {
            return context.deserialize(json, ContentBorderStyle.class);
        } else if (style.equals("label_margin")) {
            return context.deserialize(json, LabelMarginStyle.class);
        } else if (style.equals("container_margin")) {
            return context.deserialize(json, ContainerMarginStyle.class);
        } else if (style.equals("content_margin")) {
            return context.deserialize(json, ContentMarginStyle.class);
        } else if (style.equals("title_margin")) {
            return context.deserialize(json, TitleMarginStyle.class);
        } else if (style.equals("label_padding")) {
            return context.deserialize(json, LabelPaddingStyle.class);
        } else if (style.equals("container_padding")) {
            return context.deserialize(json, ContainerPaddingStyle.class);
        } else if (style.equals("content_padding")) {
            return context.deserialize(json, ContentPaddingStyle.class);
        } else if (style.equals("side_menu_divider")) {
            return context.deserialize(json, SideMenuDivider.class);
        } else if (style.equals("navigation")) {
            return context.deserialize(json, NavigationStyle.class);
        } else if (style.equals("cache_data")) {
            return context.deserialize(json, CacheStyle.class);
        } else if (style.equals("rich_text")) {
            return context.deserialize(json, RichTextStyle.class);
        } else if (style.equals("search_with_qr")) {
            return context.deserialize(json, WithQrSearchStyle.class);
        } else if (style.equals("string_to_qrcode")) {
            return context.deserialize(json, StringToQrStyle.class);
        } else if (style.equals("bottom_bar_height")) {
            return context.deserialize(json, BottomBarHeightStyle.class);
        } else if (style.equals("directly_download")) {
            return context.deserialize(json, DirectlyDownload.class);
        } else if (style.equals("z_index")) {
            return context.deserialize(json, ZIndexStyle.class);
        } else if (style.equals("space_normal_bg_color")) {
            return context.deserialize(json, SpaceNormalBGColor.class);
        } else if (style.equals("grid_columns")) {
            return context.deserialize(json, GridColumnsStyle.class);
        } else if (style.equals("enable_zoom")) {
            return context.deserialize(json, EnableZoomStyle.class);
        }  else if (style.equals("pivotal_point")) {
            return context.deserialize(json, PivotalPointStyle.class);
        } else {
            ITableStyle tableStyle = mTableDeserializer.deserialize(style, json, context);

            if (tableStyle != null) {
                // A non-null table style ends the search at once; the label, form and title
                // helpers are not consulted.
                return tableStyle;
            }

            ILabelStyle labelStyle = mLabelStyleDeserializer.deserialize(style, json, context);

            if (labelStyle != null) {
                // Reached only when the table helper returned null. A label match returns here and
                // skips the form and title helpers.
                return labelStyle;
            }

            IFormStyle formStyle = mFormStyleDeserializer.deserialize(style, json, context);

            if (formStyle != null) {
                // Reached only after the table and label helpers both returned null.
                return formStyle;
            }

            ITitleStyle titleStyle = mTitleStyleDeserializer.deserialize(style, json, context);

            if (titleStyle != null) {
                // The title helper is the last chance for a key to be recognised before it is
                // treated as unknown.
                return titleStyle;
            }

            // Only this path logs. The error-level message carries the unmatched key: for
            // {"style":"foo"}, all four helpers return null and "Unknown style foo" is logged.
            Timber.e("Unknown style %s", style);
            // Returns the same fallback as non-object input, so an unrecognised key gives the
            // caller an UnknownStyle rather than null or an exception.
            return UnknownStyle.instance();
        }
    }

}
