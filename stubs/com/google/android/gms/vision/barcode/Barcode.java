// Stand-in for Google Play services Mobile Vision's com.google.android.gms.vision.barcode.Barcode
// (play-services-vision): a decoded barcode with its public fields and nested value classes. Only the
// members the app reads are here; the constants have Mobile Vision's values.
package com.google.android.gms.vision.barcode;

public class Barcode {

    // valueFormat
    public static final int CONTACT_INFO = 1;
    public static final int EMAIL = 2;
    public static final int ISBN = 3;
    public static final int PHONE = 4;
    public static final int PRODUCT = 5;
    public static final int SMS = 6;
    public static final int TEXT = 7;
    public static final int URL = 8;
    public static final int WIFI = 9;
    public static final int GEO = 10;
    public static final int CALENDAR_EVENT = 11;
    public static final int DRIVER_LICENSE = 12;

    // format
    public static final int ALL_FORMATS = 0;
    public static final int CODE_128 = 1;
    public static final int CODE_39 = 2;
    public static final int CODE_93 = 4;
    public static final int CODABAR = 8;
    public static final int DATA_MATRIX = 16;
    public static final int EAN_13 = 32;
    public static final int EAN_8 = 64;
    public static final int ITF = 128;
    public static final int QR_CODE = 256;
    public static final int UPC_A = 512;
    public static final int UPC_E = 1024;
    public static final int PDF417 = 2048;
    public static final int AZTEC = 4096;

    /**
     * There is no cornerPoints field or getBoundingBox here, unlike Mobile Vision's Barcode, so a
     * result never tells where in the image the code was.
     */
    public int format;
    public String rawValue;
    public String displayValue;
    public int valueFormat;
    public Email email;
    public Phone phone;
    public Sms sms;
    public WiFi wifi;
    public UrlBookmark url;
    public GeoPoint geoPoint;
    public CalendarEvent calendarEvent;
    public ContactInfo contactInfo;
    public DriverLicense driverLicense;

    public Barcode() {
    }

    public static class Address {
        public String[] addressLines;

        public Address() {
        }
    }

    public static class CalendarDateTime {
        /**
         * Only the text is kept; Mobile Vision's CalendarDateTime also has year, month, day,
         * hours, minutes, seconds and isUtc fields.
         */
        public String rawValue;

        public CalendarDateTime() {
        }
    }

    public static class CalendarEvent {
        public String summary;
        public String description;
        public String location;
        public CalendarDateTime start;
        public CalendarDateTime end;

        public CalendarEvent() {
        }
    }

    public static class ContactInfo {
        public PersonName name;
        public String organization;
        public String title;
        public Phone[] phones;
        public Email[] emails;
        public String[] urls;
        public Address[] addresses;

        public ContactInfo() {
        }
    }

    public static class DriverLicense {
        public String firstName;
        public String middleName;
        public String lastName;
        public String addressStreet;
        public String addressCity;
        public String addressState;
        public String addressZip;
        public String licenseNumber;
        public String issueDate;
        public String expiryDate;
        public String birthDate;

        public DriverLicense() {
        }
    }

    public static class Email {
        public String address;
        public String subject;
        public String body;

        public Email() {
        }
    }

    public static class GeoPoint {
        public double lat;
        public double lng;

        public GeoPoint() {
        }
    }

    public static class PersonName {
        public String formattedName;

        public PersonName() {
        }
    }

    public static class Phone {
        /**
         * There is no type field here, unlike Mobile Vision's Phone, which marks a number as home,
         * work, fax or mobile.
         */
        public String number;

        public Phone() {
        }
    }

    public static class Sms {
        public String message;
        public String phoneNumber;

        public Sms() {
        }
    }

    public static class UrlBookmark {
        public String title;
        public String url;

        public UrlBookmark() {
        }
    }

    public static class WiFi {
        public String ssid;
        public String password;

        public WiFi() {
        }
    }
}
