/*
 * Holds one public string value, which can be read or written directly or through the getter and
 * setter.
 */
package app.model;

public class BaseInfo {
    public String value;

    public BaseInfo (){}

    public BaseInfo (String value){
        this.value = value;
    }

    public void setValue (String value){
        this.value = value;
    }

    public String getValue(){
        return value;
    }
}
