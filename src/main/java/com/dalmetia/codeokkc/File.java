package com.dalmetia.codeokkc;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Static integer store backed by the "AppData" preferences; setContext must run before save or
 * load.
 */
public class File {
    public static Context context;
    private static SharedPreferences pref;
    private static SharedPreferences.Editor editor;
    private static HashMap<String, Integer> ints = new HashMap<>();

    //set the context of the saved files
    public static void setContext(Context c){
        context = c;
        pref = context.getSharedPreferences("AppData", Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    //save hash maps
    public static void save(){
        //clear progress
        editor.clear();
        //save the data from the map
        for (String key : ints.keySet()) editor.putInt(key, ints.get(key));
        //save data
        editor.commit();
    }

    //load data into the hashmap
    public static void load(String[] keys){
        //create new hashmap
        ints = new HashMap<>();
        // Keys absent from storage start at 0.
        for (String key : keys){
            //get the value by the key
            ints.put(key, pref.getInt(key, 0));
        }
    }

    //get method
    public static int getInt(String key){
        //get value from hash map
        return ints.get(key);
    }

    //set method
    public static int setInt(String key, int value){
        //set value in hash map
        return ints.put(key, value);
    }

    //add method
    public static int changeInt(String key, int value){
        //change the value
        return ints.put(key, ints.get(key) + value);
    }
}
