package app.chat.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson fills these fields by the JSON keys. A missing key leaves the boxed field null.
 */
public class UserProfile implements Serializable {

    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("age")
    private Integer age;

    @SerializedName("location")
    private String location;

    @SerializedName("url")
    private String url;

    /**
     * May return null when the JSON lacks the key. location has no getter.
     */
    public Integer getAge() {
        return age;
    }

    public Integer getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

}
