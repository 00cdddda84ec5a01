package com.gardatix.mobile.core3.json;

// This class is used by the Gson deserializer, the variables map directly to 
// Json object fields
// It's very important to note that Gson will initialize fields to null if data 
// is not present in a json object
public class VerInfo {
    // smart_graphics_version will be null if the field is not found in the json 
    // object
    public String gardatix_app_version;
    /**
     * Gson fills both fields by name, so they must match the JSON keys exactly.
     */
    public String smart_graphics_version;
}
