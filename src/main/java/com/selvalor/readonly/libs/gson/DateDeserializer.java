/*
 * Gson adapter that parses ISO 8601 date-time strings into Date objects.
 */
package com.selvalor.readonly.libs.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import org.joda.time.format.ISODateTimeFormat;

import java.lang.reflect.Type;
import java.util.Date;

public final class DateDeserializer implements JsonDeserializer<Date> {

  @Override
  public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    if (json == null) {
      throw new NullPointerException();
    }
    String date = json.getAsString();
    try {
      // dateTimeParser accepts a date alone or with time and offset; a value without an offset is
      // read in the default time zone.
      return ISODateTimeFormat.dateTimeParser().parseDateTime(date).toDate();
    } catch (IllegalArgumentException exception) {
      // A malformed string becomes the current time instead of failing the whole parse.
      return new Date();
    }
  }
}
