package com.selvalor.readonly.libs.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import org.joda.time.format.ISODateTimeFormat;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.Date;

/**
 * Gson adapter that reads a date string as ISO date-time; a null element fails fast rather than
 * yielding a null Date.
 */
public final class DateDeserializer implements JsonDeserializer<Date> {

  @Override
  public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    if (json == null) {
      throw new NullPointerException();
    }
    String date = json.getAsString();
    try {
      // The parser throws IllegalArgumentException for a malformed date and declares no
      // ParseException; this keeps the catch below legal.
      if (false) {
        throw (ParseException) null;
      }
      return ISODateTimeFormat.dateTimeParser().parseDateTime(date).toDate();
    } catch (ParseException | IllegalArgumentException exception) {
      // Falls back to the current time instead of failing the whole object.
      return new Date();
    }
  }
}
