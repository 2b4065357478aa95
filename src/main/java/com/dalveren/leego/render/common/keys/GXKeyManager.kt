/*
 * Sorts integer attribute keys into fixed groups (layout, event, tracking, animation, extend
 * syntax and JSON-valued) and turns keys into their text names. Six hash sets and one hash map are
 * filled once in the init block the first time the object is touched. No shown code changes them
 * after that, so every method here is a plain lookup. Callers pass keys typed as Any, and a match
 * needs an equal boxed Int, so a Long or a String with the same digits finds nothing. The
 * predicates answer group membership, isLayoutOnly checks a whole collection against the layout
 * group, and getGXName returns a name or null.
 */
package com.dalveren.leego.render.common.keys

/**
 * Kotlin object, so there is one shared instance per class loader, and its tables are built before
 * the first method call returns.
 */
object GXKeyManager {

    /**
     * Keys for size, display, margin and padding, read by isLayoutKey and by isLayoutOnly for each
     * element.
     */
    private val LAYOUT_KEYS = HashSet<Int>()
    /**
     * Keys counted as events by isEvent; each one also has a name in BinaryKeyToGxKey.
     */
    private val EVENT_KEYS = HashSet<Int>()
    /**
     * Keys read by isTrackingEvent; kept apart from EVENT_KEYS, and no key is in both.
     */
    private val TRACKING_KEYS = HashSet<Int>()
    /**
     * Holds a single key, so isAnimation is true for exactly one value.
     */
    private val ANIMATION_KEYS = HashSet<Int>()
    /**
     * Keys read by isExtend; none of them is also a layout or event key.
     */
    private val EXTEND_KEYS = HashSet<Int>()
    /**
     * Holds a single key, so isJSONKey is true only for 2107648436.
     */
    private val JSON_KEYS = HashSet<Int>()
    /**
     * Key-to-name table for getGXName. Because the key type is Any, an Int literal put here is
     * stored boxed as Integer, and a lookup with 113126854L (a Long) returns null while 113126854
     * returns "width".
     */
    private val BinaryKeyToGxKey = HashMap<Any, String>()

    /**
     * Runs once, under JVM class initialization, before any lookup can see the tables. The order
     * of puts matters only for keys written twice, because the last put wins.
     */
    init {
        // 布局属性
        LAYOUT_KEYS.add(113126854) // width
        LAYOUT_KEYS.add(-1221029593) // height
        LAYOUT_KEYS.add(-889953653) // min-width
        LAYOUT_KEYS.add(2043213058) // min-height
        LAYOUT_KEYS.add(-1662432227) // max-width
        LAYOUT_KEYS.add(-428786256) // max-height
        LAYOUT_KEYS.add(1671764162) // display
        LAYOUT_KEYS.add(-1081309778) // margin
        LAYOUT_KEYS.add(941004998) // margin-left
        LAYOUT_KEYS.add(1970025654) // margin-top
        LAYOUT_KEYS.add(-887955139) // margin-right
        LAYOUT_KEYS.add(2086035242) // margin-bottom
        LAYOUT_KEYS.add(-806339567) // padding
        LAYOUT_KEYS.add(679766083) // padding-left
        LAYOUT_KEYS.add(-1502084711) // padding-top
        LAYOUT_KEYS.add(-396426912) // padding-right
        LAYOUT_KEYS.add(143541095) // padding-bottom
        // 事件
        EVENT_KEYS.add(114595) // tap
        EVENT_KEYS.add(143756103) // longpress
        EVENT_KEYS.add(110749) // pan
        EVENT_KEYS.add(1732445090) // onTouchStart
        EVENT_KEYS.add(1950390299) // onTouchEnd
        EVENT_KEYS.add(1036773999) // onChange
        EVENT_KEYS.add(-1349047751) // onFocus
        EVENT_KEYS.add(-1279826239) // onSubmitEditing
        EVENT_KEYS.add(-1013470490) // onBlur
        EVENT_KEYS.add(1753789151) // richTextClick
        EVENT_KEYS.add(-1012968068) // onShow
        EVENT_KEYS.add(-1013295167) // onHide
        EVENT_KEYS.add(-506825480) // onVideoIneligible
        EVENT_KEYS.add(690482131) // onVideoEligible
        EVENT_KEYS.add(1139576207) // onVideoFinish
        EVENT_KEYS.add(1302043440) // onVideoPlay
        EVENT_KEYS.add(1708332410) // onVideoPause
        EVENT_KEYS.add(106787104) // onUserAction
        EVENT_KEYS.add(-1349867671) // onError
        EVENT_KEYS.add(1123967826) // onFinish
        EVENT_KEYS.add(-1013054029) // onPlay
        EVENT_KEYS.add(1845885014) // onViewableChanged
        EVENT_KEYS.add(1727952442) // onMuteButtonChange
        EVENT_KEYS.add(-1932258137) // onPlayEvent
        EVENT_KEYS.add(1201265730) // onStateChange
        EVENT_KEYS.add(-712476690) // onPlayStateChange
        // 埋点
        TRACKING_KEYS.add(946376719) // ubt-impression
        TRACKING_KEYS.add(1751725894) // ads-impression
        TRACKING_KEYS.add(934598213) // ubt-impression-delay
        TRACKING_KEYS.add(-1389167777) // impression-id
        // 动画
        ANIMATION_KEYS.add(-108278613) // bind-id
        // 扩展语法
        EXTEND_KEYS.add(111972721) // value
        EXTEND_KEYS.add(-1964681502) // clickable
        EXTEND_KEYS.add(405361793) // stop-propagation
        EXTEND_KEYS.add(-1298848381) // enable
        EXTEND_KEYS.add(598246771) // placeholder
        EXTEND_KEYS.add(-101786369) // accessibilityDesc
        EXTEND_KEYS.add(1003954289) // accessibilityEnable
        // json 形式的key
        JSON_KEYS.add(2107648436) // item-type
        // 二进制 KEY 转 GX 里面的 KEY
        BinaryKeyToGxKey[498000079] = "backdrop-filter"
        BinaryKeyToGxKey[-1779213470] = "box-shadow"
        BinaryKeyToGxKey[-4379043] = "elevation"
        BinaryKeyToGxKey[3027047] = "blur"
        BinaryKeyToGxKey[-1999550723] = "transform3d"
        BinaryKeyToGxKey[-1586082113] = "font-size"
        BinaryKeyToGxKey[108532386] = "font-family"
        BinaryKeyToGxKey[94842723] = "color"
        BinaryKeyToGxKey[598800822] = "font-weight"
        BinaryKeyToGxKey[605322756] = "background-color"
        BinaryKeyToGxKey[1860054545] = "tint-color"
        BinaryKeyToGxKey[-1217487446] = "hidden"
        BinaryKeyToGxKey[-366635876] = "is-card-root"
        BinaryKeyToGxKey[610793468] = "background-image"
        BinaryKeyToGxKey[102977279] = "lines"
        BinaryKeyToGxKey[-930515806] = "text-overflow"
        BinaryKeyToGxKey[746232421] = "text-align"
        BinaryKeyToGxKey[3357091] = "mode"
        BinaryKeyToGxKey[-2067856092] = "mode-type"
        BinaryKeyToGxKey[292087426] = "border-color"
        BinaryKeyToGxKey[-585734562] = "border-left-color"
        BinaryKeyToGxKey[143851658] = "border-top-color"
        BinaryKeyToGxKey[419144785] = "border-right-color"
        BinaryKeyToGxKey[956705090] = "border-bottom-color"
        BinaryKeyToGxKey[881039699] = "border-radius"
        BinaryKeyToGxKey[609634231] = "border-bottom-left-radius"
        BinaryKeyToGxKey[-1820411228] = "border-bottom-right-radius"
        BinaryKeyToGxKey[1466337535] = "border-top-left-radius"
        BinaryKeyToGxKey[-1032412580] = "border-top-right-radius"
        BinaryKeyToGxKey[-1267206133] = "opacity"
        BinaryKeyToGxKey[-1215680224] = "line-height"
        BinaryKeyToGxKey[431477072] = "text-decoration"
        BinaryKeyToGxKey[797770429] = "fit-content"
        // The display key is in LAYOUT_KEYS and is also named here, so both isLayoutKey and
        // getGXName recognize it.
        BinaryKeyToGxKey[1671764162] = "display"
        BinaryKeyToGxKey[-962590849] = "direction"
        BinaryKeyToGxKey[695731883] = "flex-direction"
        BinaryKeyToGxKey[-1802500706] = "flex-wrap"
        BinaryKeyToGxKey[529642498] = "overflow"
        BinaryKeyToGxKey[587430648] = "align-items"
        BinaryKeyToGxKey[-1089145580] = "align-self"
        BinaryKeyToGxKey[715446705] = "align-content"
        BinaryKeyToGxKey[122090044] = "justify-content"
        // Clickable is an extend key, not an event key, so isEvent(-1964681502) is false.
        BinaryKeyToGxKey[-1964681502] = "clickable"
        BinaryKeyToGxKey[747804969] = "position"
        BinaryKeyToGxKey[3317767] = "left"
        BinaryKeyToGxKey[108511772] = "right"
        BinaryKeyToGxKey[115029] = "top"
        BinaryKeyToGxKey[-1383228885] = "bottom"
        BinaryKeyToGxKey[-1081309778] = "margin"
        BinaryKeyToGxKey[941004998] = "margin-left"
        BinaryKeyToGxKey[-887955139] = "margin-right"
        BinaryKeyToGxKey[1970025654] = "margin-top"
        BinaryKeyToGxKey[2086035242] = "margin-bottom"
        BinaryKeyToGxKey[-806339567] = "padding"
        BinaryKeyToGxKey[679766083] = "padding-left"
        BinaryKeyToGxKey[-396426912] = "padding-right"
        BinaryKeyToGxKey[-1502084711] = "padding-top"
        BinaryKeyToGxKey[143541095] = "padding-bottom"
        BinaryKeyToGxKey[310371557] = "border-width"
        BinaryKeyToGxKey[-567450431] = "border-left-width"
        BinaryKeyToGxKey[162135789] = "border-top-width"
        BinaryKeyToGxKey[437428916] = "border-right-width"
        BinaryKeyToGxKey[974989221] = "border-bottom-width"
        BinaryKeyToGxKey[-1802976921] = "flex-grow"
        BinaryKeyToGxKey[-1454606755] = "flex-shrink"
        BinaryKeyToGxKey[-62830230] = "flex-basis"
        BinaryKeyToGxKey[3530753] = "size"
        BinaryKeyToGxKey[-1414300004] = "min-size"
        BinaryKeyToGxKey[361896650] = "max-size"
        BinaryKeyToGxKey[113126854] = "width"
        BinaryKeyToGxKey[-1221029593] = "height"
        BinaryKeyToGxKey[-889953653] = "min-width"
        BinaryKeyToGxKey[2043213058] = "min-height"
        BinaryKeyToGxKey[-1662432227] = "max-width"
        BinaryKeyToGxKey[-428786256] = "max-height"
        BinaryKeyToGxKey[-1546463658] = "aspect-ratio"
        BinaryKeyToGxKey[3076010] = "data"
        BinaryKeyToGxKey[96891546] = "event"
        BinaryKeyToGxKey[110621003] = "track"
        BinaryKeyToGxKey[-1354792126] = "config"
        BinaryKeyToGxKey[1118509956] = "animation"
        BinaryKeyToGxKey[-734838522] = "edge-insets"
        BinaryKeyToGxKey[-1846328470] = "line-spacing"
        BinaryKeyToGxKey[-119571867] = "interitem-spacing"
        BinaryKeyToGxKey[-331317367] = "item-spacing"
        BinaryKeyToGxKey[-266008752] = "row-spacing"
        BinaryKeyToGxKey[-1384080052] = "last-item-shrink"
        BinaryKeyToGxKey[405361793] = "stop-propagation"
        BinaryKeyToGxKey[-1354837162] = "column"
        BinaryKeyToGxKey[-1221994365] = "scroll-enable"
        BinaryKeyToGxKey[280523342] = "gravity"
        BinaryKeyToGxKey[3355] = "id"
        BinaryKeyToGxKey[-1109732030] = "layers"
        BinaryKeyToGxKey[3575610] = "type"
        BinaryKeyToGxKey[-2125735257] = "sub-type"
        BinaryKeyToGxKey[1974432242] = "view-class-android"
        BinaryKeyToGxKey[94742904] = "class"
        BinaryKeyToGxKey[2942932] = "_ref"
        BinaryKeyToGxKey[1981947176] = "exp-version"
        // Unit and value words are stored in the same table as attribute names, so getGXName does
        // not tell an attribute name apart from a unit.
        BinaryKeyToGxKey[3592] = "px"
        BinaryKeyToGxKey[3588] = "pt"
        BinaryKeyToGxKey[37] = "%"
        BinaryKeyToGxKey[3005871] = "auto"
        // Direction is put at this point and again further down with the same text, so the repeats
        // do not change what getGXName returns.
        BinaryKeyToGxKey[-962590849] = "direction"
        BinaryKeyToGxKey[1387629604] = "horizontal"
        BinaryKeyToGxKey[-1984141450] = "vertical"
        // The value is stored as a plain string; nothing here compiles or runs it as a pattern.
        BinaryKeyToGxKey[38353582] = "(.*?)"
        BinaryKeyToGxKey[1683978506] = "highlight-color"
        BinaryKeyToGxKey[-1048630755] = "highlight-font-weight"
        BinaryKeyToGxKey[-233607962] = "highlight-font-size"
        BinaryKeyToGxKey[-1538899191] = "highlight-font-family"
        BinaryKeyToGxKey[1539196673] = "highlight-tag"
        BinaryKeyToGxKey[111972721] = "value"
        BinaryKeyToGxKey[-101786369] = "accessibilityDesc"
        BinaryKeyToGxKey[1003954289] = "accessibilityEnable"
        BinaryKeyToGxKey[1437092627] = "accessibilityTraits"
        BinaryKeyToGxKey[598246771] = "placeholder"
        BinaryKeyToGxKey[-1289044198] = "extend"
        BinaryKeyToGxKey[102749521] = "layer"
        BinaryKeyToGxKey[1040886683] = "databinding"
        BinaryKeyToGxKey[98819] = "css"
        BinaryKeyToGxKey[3401] = "js"
        // File names are stored in the same table, so getGXName(701608068) returns "index.json".
        BinaryKeyToGxKey[-1510940545] = "index.databinding"
        BinaryKeyToGxKey[-808658201] = "index.css"
        BinaryKeyToGxKey[701608068] = "index.json"
        BinaryKeyToGxKey[112461797] = "index.js"
        BinaryKeyToGxKey[701693222] = "index.mock"
        BinaryKeyToGxKey[-1321546630] = "template"
        BinaryKeyToGxKey[1304010549] = "templateId"
        BinaryKeyToGxKey[-1027290370] = "templateVersion"
        BinaryKeyToGxKey[1769614905] = "templateBiz"
        BinaryKeyToGxKey[-975961388] = "templateType"
        BinaryKeyToGxKey[114595] = "tap"
        BinaryKeyToGxKey[94750088] = "click"
        BinaryKeyToGxKey[143756103] = "longpress"
        BinaryKeyToGxKey[110749] = "pan"
        BinaryKeyToGxKey[1732445090] = "onTouchStart"
        BinaryKeyToGxKey[1950390299] = "onTouchEnd"
        BinaryKeyToGxKey[-1602077278] = "view-port-width"
        BinaryKeyToGxKey[-1841105040] = "grid-compute-container-height"
        BinaryKeyToGxKey[-397094455] = "scroll-compute-container-height"
        BinaryKeyToGxKey[-737385400] = "iconfont"
        BinaryKeyToGxKey[1476478685] = "holding-offset"
        BinaryKeyToGxKey[2107648436] = "item-type"
        BinaryKeyToGxKey[3433509] = "path"
        BinaryKeyToGxKey[-1354792126] = "config"
        BinaryKeyToGxKey[2139016306] = "item-footer-type"
        BinaryKeyToGxKey[696739087] = "hasMore"
        BinaryKeyToGxKey[-2043608161] = "LOTTIE"
        BinaryKeyToGxKey[2464611] = "PROP"
        BinaryKeyToGxKey[-1502638543] = "slider-scroll-time-interval"
        BinaryKeyToGxKey[-749382806] = "slider-scroll-disable-auto-interval"
        BinaryKeyToGxKey[-638566106] = "slider-infinity-scroll"
        BinaryKeyToGxKey[-1651025676] = "slider-bounce"
        BinaryKeyToGxKey[583173808] = "slider-has-indicator"
        BinaryKeyToGxKey[-1009138292] = "slider-selected-index"
        // This hyphenated name has a different key from onChange (1036773999), and only onChange
        // is in EVENT_KEYS, so isEvent(-407050402) is false.
        BinaryKeyToGxKey[-407050402] = "on-change"
        BinaryKeyToGxKey[1250944155] = "slider-indicator-selected-color"
        BinaryKeyToGxKey[1672077556] = "slider-indicator-unselected-color"
        BinaryKeyToGxKey[1925668504] = "slider-indicator-margin"
        BinaryKeyToGxKey[-59056237] = "slider-indicator-position"
        BinaryKeyToGxKey[1450374896] = "slider-indicator-class-android"
        BinaryKeyToGxKey[927373988] = "slider-indicator-type"
        BinaryKeyToGxKey[918153321] = "slider-number-indicator-font-size"
        BinaryKeyToGxKey[-1616628741] = "slider-number-indicator-font-color"
        BinaryKeyToGxKey[1660019216] = "slider-number-indicator-container-background"
        BinaryKeyToGxKey[-382428252] = "slider-number-indicator-container-width"
        BinaryKeyToGxKey[596631305] = "slider-number-indicator-container-height"
        BinaryKeyToGxKey[-141211343] = "slider-number-indicator-container-border-radius"
        BinaryKeyToGxKey[-1691144306] = "stroke-color"
        BinaryKeyToGxKey[-1389291300] = "trail-color"
        BinaryKeyToGxKey[735003354] = "progress-type"
        BinaryKeyToGxKey[-795203165] = "animated"
        BinaryKeyToGxKey[946376719] = "ubt-impression"
        BinaryKeyToGxKey[1751725894] = "ads-impression"
        BinaryKeyToGxKey[934598213] = "ubt-impression-delay"
        BinaryKeyToGxKey[-1389167777] = "impression-id"
        BinaryKeyToGxKey[1537082593] = "action-data"
        BinaryKeyToGxKey[-108278613] = "bind-id"
        BinaryKeyToGxKey[-888789122] = "rich-text"
        BinaryKeyToGxKey[111972721] = "value"
        BinaryKeyToGxKey[1340516189] = "input-type"
        BinaryKeyToGxKey[1667607689] = "autofocus"
        BinaryKeyToGxKey[-1463483926] = "drawer-width"
        BinaryKeyToGxKey[1443643779] = "drawer-height"
        BinaryKeyToGxKey[-962590849] = "direction"
        BinaryKeyToGxKey[-900587599] = "drawer-draggable"
        BinaryKeyToGxKey[116079] = "url"
        BinaryKeyToGxKey[3363353] = "mute"
        BinaryKeyToGxKey[3327652] = "loop"
        BinaryKeyToGxKey[1439562083] = "autoplay"
        BinaryKeyToGxKey[-1744638212] = "placeholderUrl"
        // This key is put again below with "mms-data", and the later put wins, so
        // getGXName(-2016561564) returns "mms-data", not "mmsData".
        BinaryKeyToGxKey[-2016561564] = "mmsData"
        BinaryKeyToGxKey[-775536132] = "scene-id"
        BinaryKeyToGxKey[-1388659691] = "biz-id"
        BinaryKeyToGxKey[997227770] = "parentLevel"
        BinaryKeyToGxKey[-1068784020] = "module"
        BinaryKeyToGxKey[-2078521266] = "time-out"
        BinaryKeyToGxKey[1661522344] = "video-show-mute-button"
        BinaryKeyToGxKey[1897802690] = "video-mute-button-position"
        BinaryKeyToGxKey[-982450867] = "poster"
        BinaryKeyToGxKey[-1579693215] = "always-autoplay"
        BinaryKeyToGxKey[1399719382] = "ubt-mute-button-impression"
        BinaryKeyToGxKey[-1071719490] = "ubt-un-mute-button-impression"
        BinaryKeyToGxKey[1151339437] = "video-id"
        // This is the value that remains for -2016561564 once init finishes, because it is the
        // last put for that key.
        BinaryKeyToGxKey[-2016561564] = "mms-data"
        BinaryKeyToGxKey[-1313911455] = "timeout"
        BinaryKeyToGxKey[-1298848381] = "enable"
        BinaryKeyToGxKey[623333878] = "minimum-view-time"
        BinaryKeyToGxKey[579113032] = "visible-percent-threshold"
        BinaryKeyToGxKey[-1016334120] = "url-type"
        BinaryKeyToGxKey[1379844941] = "room-id"
        BinaryKeyToGxKey[1661805490] = "session-id"
        BinaryKeyToGxKey[1599835046] = "render-adjust"
        // biz-id and scene-id were already put above with the same text, so these puts leave the
        // table unchanged.
        BinaryKeyToGxKey[-1388659691] = "biz-id"
        BinaryKeyToGxKey[-775536132] = "scene-id"
        BinaryKeyToGxKey[184241564] = "live-id"
        BinaryKeyToGxKey[2030194721] = "error-codes"
        // These event names repeat entries already present or match EVENT_KEYS one for one, so
        // every key in EVENT_KEYS has a name here.
        BinaryKeyToGxKey[143756103] = "longpress"
        BinaryKeyToGxKey[110749] = "pan"
        BinaryKeyToGxKey[1732445090] = "onTouchStart"
        BinaryKeyToGxKey[1950390299] = "onTouchEnd"
        BinaryKeyToGxKey[1036773999] = "onChange"
        BinaryKeyToGxKey[-1349047751] = "onFocus"
        BinaryKeyToGxKey[-1279826239] = "onSubmitEditing"
        BinaryKeyToGxKey[-1013470490] = "onBlur"
        BinaryKeyToGxKey[1753789151] = "richTextClick"
        BinaryKeyToGxKey[-1012968068] = "onShow"
        BinaryKeyToGxKey[-1013295167] = "onHide"
        BinaryKeyToGxKey[-506825480] = "onVideoIneligible"
        BinaryKeyToGxKey[690482131] = "onVideoEligible"
        BinaryKeyToGxKey[1139576207] = "onVideoFinish"
        BinaryKeyToGxKey[1302043440] = "onVideoPlay"
        BinaryKeyToGxKey[1708332410] = "onVideoPause"
        BinaryKeyToGxKey[106787104] = "onUserAction"
        BinaryKeyToGxKey[-1349867671] = "onError"
        BinaryKeyToGxKey[1123967826] = "onFinish"
        BinaryKeyToGxKey[-1013054029] = "onPlay"
        BinaryKeyToGxKey[1727952442] = "onMuteButtonChange"
        BinaryKeyToGxKey[1845885014] = "onViewableChanged"
        BinaryKeyToGxKey[-1932258137] = "onPlayEvent"
        BinaryKeyToGxKey[1201265730] = "onStateChange"
        BinaryKeyToGxKey[-712476690] = "onPlayStateChange"
        BinaryKeyToGxKey[1157010693] = "__subTemplateKey"
        BinaryKeyToGxKey[-1548370049] = "shopee-test-id"
    }

    /**
     * 判断keys全部是布局属性
     */
    fun isLayoutOnly(keys: Collection<Any>?): Boolean {
        // A null collection returns true and so does an empty one. The return inside the inline
        // forEach leaves isLayoutOnly at the first non-layout key. For example, [113126854,
        // -806339567] gives true, while adding 114595 gives false at that element.
        keys?.forEach { key -> if (!isLayoutKey(key)) return false }
        return true
    }

    /**
     * Returns the name stored last for the key, or null when the key was never put or is not a
     * boxed Int.
     */
    fun getGXName(key: Any): String? {
        return BinaryKeyToGxKey[key]
    }

    /**
     * True only when the key equals one of the Ints added to LAYOUT_KEYS; isLayoutOnly calls this
     * for each element.
     */
    fun isLayoutKey(key: Any): Boolean {
        return LAYOUT_KEYS.contains(key)
    }

    /**
     * Membership test on EVENT_KEYS; tracking keys and click return false.
     */
    fun isEvent(key: Any): Boolean {
        return EVENT_KEYS.contains(key)
    }

    /**
     * Membership test on TRACKING_KEYS, which holds four keys.
     */
    fun isTrackingEvent(key: Any): Boolean {
        return TRACKING_KEYS.contains(key)
    }

    fun isAnimation(key: Any): Boolean {
        return ANIMATION_KEYS.contains(key)
    }

    /**
     * Membership test on EXTEND_KEYS, which holds seven keys.
     */
    fun isExtend(key: Any): Boolean {
        return EXTEND_KEYS.contains(key)
    }

    fun isJSONKey(key: Any): Boolean {
        return JSON_KEYS.contains(key)
    }
}
