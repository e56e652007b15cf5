package cn.jiguang.share.android.api;

/**
 * Stand-in for JShare's error codes (the SDK is not served): the codes the platforms report to
 * the listeners, each with its description.
 */
public enum ErrorCodeEnum {
    OK(0, "ok"),
    COMMON_ERROR(40001, "common error"),
    SHARE_FAIL(40002, "share fail"),
    AUTH_FAIL(40003, "authorize fail"),
    GET_USRINFO_FAIL(40004, "get user info fail"),
    NOT_INSTALL_APP(40005, "client not installed"),
    MISS_APPID(40006, "missing AppId"),
    MISS_APPKEY(40007, "missing AppKey"),
    MISS_APPSECRET(40008, "missing AppSecret"),
    MISS_SHARE_PARAMS(40009, "missing share params"),
    INVALID_MEDIATYPE(40010, "share type not supported"),
    TEXT_EMPTY(40011, "text is empty"),
    TITLE_EMPTY(40012, "title is empty"),
    TEXT_TITLE_EMPTY(40013, "text and title are empty"),
    URL_EMPTY(40014, "url is empty"),
    ILLEGAL_URL(40015, "illegal url"),
    IMAGE_PARA_EMPTY(40016, "image is empty"),
    VIDEO_PATH_EMPTY(40017, "video path is empty"),
    IMAGE_VIDEO_TOGETTHER(40018, "image and video together"),
    IMAGE_COUNT_OUT_LIMIT(40019, "too many images"),
    FILE_NOT_EXIST(40020, "file does not exist"),
    FILE_SIZE_OUT_LIMIT(40021, "file too large"),
    PIC_SIZE_OUT_LIMIT(40022, "image too large"),
    PIC_URL_OUT_LIMIT(40023, "image url too long"),
    TEXT_SIZE_OUT_LIMIT(40024, "text too long"),
    TEXT_URL_OUT_LIMIT(40025, "text and url too long"),
    TITLE_SIZE_OUT_LIMIT(40026, "title too long"),
    URL_SIZE_OUT_LIMIT(40027, "url too long");

    private final int code;
    private final String desc;

    ErrorCodeEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
