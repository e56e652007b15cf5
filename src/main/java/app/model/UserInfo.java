/*
 * User profile built on BaseInfo. The constructor stores only the raw value. Open id, name, image
 * URL and gender are filled in afterwards through setters, and all four appear in toString.
 */
package app.model;

public class UserInfo extends BaseInfo {
    private String openId;
    private String name;
    private String imageUrl;
    /**
     * Stays 0 until setGender is called, and 0 matches neither GENDER_MALE (1) nor GENDER_FEMALE
     * (2).
     */
    private int gender;
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    public UserInfo(String value) {
        super(value);
    }

    public int getGender() {
        return gender;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getOpenId() {
        return openId;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Leaves out the inherited value and quotes gender like the string fields, for example
        // gender='1'.
        return "UserInfo{" +
                "openid='" + openId + '\'' +
                ", name='" + name + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", gender='" + gender + '\'' +
                '}';
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
