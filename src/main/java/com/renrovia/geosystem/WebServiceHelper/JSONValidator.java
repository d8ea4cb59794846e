/*
 * Static helpers for checking and reading JSON from web-service replies, using org.json.
 * isJSONValid tries to parse a string as an object and then as an array. parserJson flattens the
 * values of an "errors" object into one text. parserJsonArray reads one key as a string, with an
 * empty string as the fallback.
 */
package com.renrovia.geosystem.WebServiceHelper;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JSONValidator {

    /**
     * Returns true if the string parses as either a JSONObject or a JSONArray. For example,
     * "[1,2]" fails as an object but passes as an array.
     */
    public static boolean isJSONValid(String string) {
        try {
            new JSONObject(string);
        } catch (JSONException ex) {
            try {
                new JSONArray(string);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    public static String parserJson(JSONObject jsonObject){
        String msgErrors;

        try {

            // getJSONObject throws if "errors" is missing or is not an object, so those cases
            // return the "Error Sintaxis: " text from the catch.
            JSONObject jsonObjErrors = jsonObject.getJSONObject("errors");

            if(jsonObjErrors != null){

                Iterator<String> keys = jsonObjErrors.keys();
                msgErrors = "";

                // Appends each value followed by a newline, so {"errors":{"a":"x","b":"y"}} gives
                // the two lines "x" and "y", in the order keys() returns them.
                while(keys.hasNext()){
                    String key = keys.next();
                    msgErrors += jsonObjErrors.get(key) + "\n";
                }

            }else{

                msgErrors = "invalid";

            }

        } catch (Exception e) {

            msgErrors = "Error Sintaxis: " + e.getMessage();

        }

        return msgErrors;

    }

    /**
     * Returns "" when the key is absent, holds JSON null, or getString throws; otherwise returns
     * its string value.
     */
    public static String parserJsonArray(JSONObject jsonObject, String key){

        String value = "";

        try {

            if (jsonObject.has(key)) {

                if (!jsonObject.isNull(key)) {

                    value = jsonObject.getString(key);

                }

            }

        } catch (Exception e) {

            return value;

        }

        return value;

    }
}
