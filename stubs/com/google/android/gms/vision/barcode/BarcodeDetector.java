// Stand-in for Google Play services Mobile Vision's com.google.android.gms.vision.barcode.BarcodeDetector
// (play-services-vision). Mobile Vision decodes with a native library that comes from Play services;
// here detect hands the frame's bitmap on to ZXing and fills each Barcode as Mobile Vision does:
// raw and display value, format, value format and the typed fields. Results are keyed by
// rawValue.hashCode(), as Mobile Vision keys them.
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.CalendarParsedResult;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.GeoParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.URIParsedResult;
import com.google.zxing.client.result.WifiParsedResult;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BarcodeDetector {

    // Mobile Vision's format bits, in the order of ZXING_FORMATS
    private static final int[] FORMATS = {
            Barcode.AZTEC, Barcode.CODABAR, Barcode.CODE_39, Barcode.CODE_93, Barcode.CODE_128,
            Barcode.DATA_MATRIX, Barcode.EAN_8, Barcode.EAN_13, Barcode.ITF, Barcode.PDF417,
            Barcode.QR_CODE, Barcode.UPC_A, Barcode.UPC_E};
    private static final BarcodeFormat[] ZXING_FORMATS = {
            BarcodeFormat.AZTEC, BarcodeFormat.CODABAR, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
            BarcodeFormat.CODE_128, BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_8, BarcodeFormat.EAN_13,
            BarcodeFormat.ITF, BarcodeFormat.PDF_417, BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A,
            BarcodeFormat.UPC_E};

    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    private BarcodeDetector(int formats) {
        List<BarcodeFormat> possible = new ArrayList<>();
        for (int i = 0; i < FORMATS.length; i++) {
            if (formats == Barcode.ALL_FORMATS || (formats & FORMATS[i]) != 0) {
                possible.add(ZXING_FORMATS[i]);
            }
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, possible);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    }

    /**
     * Always true here; in Mobile Vision it stays false until Play services has the native
     * detector on the device.
     */
    public boolean isOperational() {
        return true;
    }

    public SparseArray<Barcode> detect(Frame frame) {
        Bitmap bitmap = frame.getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));

        SparseArray<Barcode> barcodes = new SparseArray<>();
        Result[] results;
        try {
            results = new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(image, hints);
        } catch (ReaderException | RuntimeException e) {
            // ZXing's detectors can also throw on a frame only a pixel or two high: no code is found there
            return barcodes;
        }
        for (Result result : results) {
            Barcode barcode = toBarcode(result);
            barcodes.put(barcode.rawValue.hashCode(), barcode);
        }
        return barcodes;
    }

    /**
     * Does nothing here; Mobile Vision frees its native detector.
     */
    public void release() {
    }

    private static Barcode toBarcode(Result result) {
        Barcode barcode = new Barcode();
        barcode.rawValue = result.getText();
        barcode.displayValue = result.getText();
        for (int i = 0; i < ZXING_FORMATS.length; i++) {
            if (ZXING_FORMATS[i] == result.getBarcodeFormat()) {
                barcode.format = FORMATS[i];
            }
        }
        ParsedResult parsed = ResultParser.parseResult(result);
        switch (parsed.getType()) {
            case ADDRESSBOOK: {
                AddressBookParsedResult contact = (AddressBookParsedResult) parsed;
                Barcode.ContactInfo info = new Barcode.ContactInfo();
                info.name = new Barcode.PersonName();
                info.name.formattedName = first(contact.getNames());
                info.organization = contact.getOrg();
                info.title = contact.getTitle();
                String[] numbers = orEmpty(contact.getPhoneNumbers());
                info.phones = new Barcode.Phone[numbers.length];
                for (int i = 0; i < numbers.length; i++) {
                    info.phones[i] = new Barcode.Phone();
                    info.phones[i].number = numbers[i];
                }
                String[] emails = orEmpty(contact.getEmails());
                info.emails = new Barcode.Email[emails.length];
                for (int i = 0; i < emails.length; i++) {
                    info.emails[i] = new Barcode.Email();
                    info.emails[i].address = emails[i];
                }
                info.urls = orEmpty(contact.getURLs());
                String[] addresses = orEmpty(contact.getAddresses());
                info.addresses = new Barcode.Address[addresses.length];
                for (int i = 0; i < addresses.length; i++) {
                    info.addresses[i] = new Barcode.Address();
                    info.addresses[i].addressLines = new String[]{addresses[i]};
                }
                barcode.contactInfo = info;
                barcode.valueFormat = Barcode.CONTACT_INFO;
                if (info.name.formattedName != null) barcode.displayValue = info.name.formattedName;
                break;
            }
            case EMAIL_ADDRESS: {
                EmailAddressParsedResult email = (EmailAddressParsedResult) parsed;
                barcode.email = new Barcode.Email();
                barcode.email.address = first(email.getTos());
                barcode.email.subject = email.getSubject();
                barcode.email.body = email.getBody();
                barcode.valueFormat = Barcode.EMAIL;
                if (barcode.email.address != null) barcode.displayValue = barcode.email.address;
                break;
            }
            case ISBN:
                barcode.valueFormat = Barcode.ISBN;
                break;
            case PRODUCT:
                barcode.valueFormat = Barcode.PRODUCT;
                break;
            case URI: {
                URIParsedResult uri = (URIParsedResult) parsed;
                barcode.url = new Barcode.UrlBookmark();
                barcode.url.url = uri.getURI();
                barcode.url.title = uri.getTitle();
                barcode.valueFormat = Barcode.URL;
                barcode.displayValue = uri.getURI();
                break;
            }
            case GEO: {
                GeoParsedResult geo = (GeoParsedResult) parsed;
                barcode.geoPoint = new Barcode.GeoPoint();
                barcode.geoPoint.lat = geo.getLatitude();
                barcode.geoPoint.lng = geo.getLongitude();
                barcode.valueFormat = Barcode.GEO;
                barcode.displayValue = geo.getLatitude() + "," + geo.getLongitude();
                break;
            }
            case TEL: {
                TelParsedResult tel = (TelParsedResult) parsed;
                barcode.phone = new Barcode.Phone();
                barcode.phone.number = tel.getNumber();
                barcode.valueFormat = Barcode.PHONE;
                barcode.displayValue = tel.getNumber();
                break;
            }
            case SMS: {
                SMSParsedResult sms = (SMSParsedResult) parsed;
                barcode.sms = new Barcode.Sms();
                barcode.sms.phoneNumber = first(sms.getNumbers());
                barcode.sms.message = sms.getBody();
                barcode.valueFormat = Barcode.SMS;
                break;
            }
            case CALENDAR: {
                CalendarParsedResult event = (CalendarParsedResult) parsed;
                barcode.calendarEvent = new Barcode.CalendarEvent();
                barcode.calendarEvent.summary = event.getSummary();
                barcode.calendarEvent.description = event.getDescription();
                barcode.calendarEvent.location = event.getLocation();
                // Mobile Vision keeps the date-time text as written in the code
                barcode.calendarEvent.start = new Barcode.CalendarDateTime();
                barcode.calendarEvent.start.rawValue = field(result.getText(), "DTSTART");
                barcode.calendarEvent.end = new Barcode.CalendarDateTime();
                barcode.calendarEvent.end.rawValue = field(result.getText(), "DTEND");
                barcode.valueFormat = Barcode.CALENDAR_EVENT;
                if (event.getSummary() != null) barcode.displayValue = event.getSummary();
                break;
            }
            case WIFI: {
                WifiParsedResult wifi = (WifiParsedResult) parsed;
                barcode.wifi = new Barcode.WiFi();
                barcode.wifi.ssid = wifi.getSsid();
                barcode.wifi.password = wifi.getPassword();
                barcode.valueFormat = Barcode.WIFI;
                barcode.displayValue = wifi.getSsid();
                break;
            }
            default:
                // An AAMVA driver's licence in a PDF417 is read element by element
                if (barcode.format == Barcode.PDF417 && barcode.rawValue.contains("ANSI ")) {
                    barcode.driverLicense = driverLicense(barcode.rawValue);
                    barcode.valueFormat = Barcode.DRIVER_LICENSE;
                } else {
                    barcode.valueFormat = Barcode.TEXT;
                }
                break;
        }
        return barcode;
    }

    private static Barcode.DriverLicense driverLicense(String raw) {
        Barcode.DriverLicense license = new Barcode.DriverLicense();
        for (String line : raw.split("[\r\n]+")) {
            // The first element of the subfile follows its "DL" designator on the same line
            String element = line.matches("DLD[A-Z]{2}.*") ? line.substring(2) : line;
            if (!element.matches("D[A-Z]{2}.*")) continue;
            String value = element.substring(3).trim();
            // Only these elements are read; Mobile Vision's DriverLicense also fills document
            // type, gender and issuing country, which this stub does not keep.
            switch (element.substring(0, 3)) {
                case "DAQ": license.licenseNumber = value; break;
                case "DCS": license.lastName = value; break;
                case "DAC": license.firstName = value; break;
                case "DAD": license.middleName = value; break;
                case "DAG": license.addressStreet = value; break;
                case "DAI": license.addressCity = value; break;
                case "DAJ": license.addressState = value; break;
                case "DAK": license.addressZip = value; break;
                case "DBD": license.issueDate = value; break;
                case "DBA": license.expiryDate = value; break;
                case "DBB": license.birthDate = value; break;
                default: break;
            }
        }
        return license;
    }

    private static String field(String text, String name) {
        Matcher matcher = Pattern.compile("(?m)^" + name + "[^:\r\n]*:([^\r\n]*)").matcher(text);
        return matcher.find() ? matcher.group(1).trim() : null;
    }

    private static String first(String[] values) {
        return values != null && values.length > 0 ? values[0] : null;
    }

    private static String[] orEmpty(String[] values) {
        return values != null ? values : new String[0];
    }

    public static class Builder {

        private int formats = Barcode.ALL_FORMATS;

        /**
         * The context is ignored; Mobile Vision uses it to load the detector through Play
         * services.
         */
        public Builder(Context context) {
        }

        public Builder setBarcodeFormats(int formats) {
            this.formats = formats;
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector(formats);
        }
    }
}
