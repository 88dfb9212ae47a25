/*
 * Profile record that Gson fills from JSON keys, with identity based only on the id.
 */
package app.chat.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class UserProfile implements Serializable {

    /**
     * Gson sets these private fields by the listed keys. location is stored but has no getter
     * here.
     */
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

    /** Profiles are equal by id, whichever source made them. */
    @Override
    public boolean equals(Object o) {
        return o instanceof UserProfile && Objects.equals(id, ((UserProfile) o).id);
    }

    /**
     * The hash uses only the id, matching equals. Profiles with a null id all hash to 0 and count
     * as equal to each other.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

}
