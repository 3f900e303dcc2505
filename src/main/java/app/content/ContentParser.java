/*
 * Turns lines of a marked-up text catalogue into VideoItem2 records and settings, and also acts as
 * a plugin, a content source and a Glide transcoder. parseItems makes one pass over the lines and
 * keeps a running section name and a growing "--" prefix that later lines read. Settings lines
 * write into the shared AppState.settingsMap, which later comma-separated rows look up by key, so
 * settings must come before the rows that use them. parseSections reads a second text form,
 * gathering image urls and quote rows under "##" headings. transcode hands Glide the raw bytes
 * behind a GIF drawable.
 */
package app.content;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.chat.AppConfig;
import app.chat.AppPreferences;
import app.chat.AppState;
import app.chat.AppUtils;
import app.chat.JoinTrimmedLambda;
import app.content2.BaseActivity;
import app.model.ContentItem;
import app.plugin.Plugin;
import app.plugin.Registration;
import app.source.ContentSource;
import model.VideoItem2;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

/**
 * Has no fields: the static parsers keep all their state in locals or in AppState, and the
 * instance methods serve plugin registration, list creation and Glide's GIF-to-bytes step.
 */
public final class ContentParser implements Plugin, ContentSource, com.bumptech.glide.load.resource.transcode.ResourceTranscoder<com.bumptech.glide.load.resource.gif.GifDrawable, byte[]> {
    /**
     * Returns "" for a null date instead of throwing, so callers can show the result directly.
     * Each call builds its own formatter in the device locale, so calls never share a formatter's
     * state.
     */
    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** A link without "http" is a name under the base url's categories, as "##" links are. */
    private static String underBaseUrl(String url) {
        String link = StringsKt.trim(url).toString();
        // The trimmed text is used only for the "http" test, which is case-sensitive. An http link
        // is returned exactly as passed in, leading spaces included. Any other link has its
        // trimmed form appended to the categories path: " intro.txt" becomes base +
        // "playlists/en/categories/intro.txt".
        return StringsKt.startsWith(link, "http", false) ? url : AppConfig.getBaseUrl() + "playlists/en/categories/" + link;
    }

    // Splits input around every match; the matcher must already be positioned on its first match
    private static List<String> splitMatches(CharSequence input, Matcher matcher) {
        ArrayList<String> parts = new ArrayList<>(10);
        int start = 0;
        // Each part runs from the end of the previous match to the start of the current one, and
        // the last part runs to the end of the input. Empty parts are kept: "a%%%b%%%" gives ["a",
        // "b", ""], and a leading match gives a leading "".
        do {
            parts.add(input.subSequence(start, matcher.start()).toString());
            start = matcher.end();
        } while (matcher.find());
        parts.add(input.subSequence(start, input.length()).toString());
        return parts;
    }

    /**
     * Each line is tested against the markers in a fixed order, and the first match wins. That
     * order matters: "===" is tested before "==", and "@@@" before "@@". A fresh item is built for
     * every line but is added to the output only by branches that describe an entry. Lines that
     * only set state change the running folder or the settings map and add nothing.
     */
    public static final ArrayList<VideoItem2> parseItems(List<String> content, BaseActivity c) {
        // Items are appended in line order. A row whose id repeats an earlier row replaces that
        // row and moves to the end.
        ArrayList output = new ArrayList();
        // Gets another "--" for each "==…@@" header and is never reset, so the nth such header
        // carries n pairs of dashes.
        StringBuilder subSubFolder = new StringBuilder();
        // Running section name, starting at "General". Header, "@@", "##", ">>" and "section-->"
        // lines replace it, and every later item reads it.
        String folder = "General";
        Iterator it = content.iterator();
        while (it.hasNext()) {
            String line = (String) it.next();
            // An exception on one line ends that line's work and parsing moves on to the next.
            // Settings already stored by that line stay in the map, for example when an index past
            // the last split part is read.
            try {
                VideoItem2 item = new VideoItem2();
                // Null and empty lines produce nothing and change no state.
                if (!(line == null || line.length() == 0)) {
                    // Only the text between the first and second "%%%" is read, as "key:value"
                    // pairs separated by ";". For example "%%%a:1;b:2%%%" splits into ["",
                    // "a:1;b:2", ""] and stores a→"1" and b→"2".
                    if (StringsKt.contains(line, "%%%", false)) {
                        Pattern compile = Pattern.compile("%%%");
                        Matcher nativePattern = compile.matcher(line);
                        Collection parts = !nativePattern.find() ? CollectionsKt.listOf(line.toString()) : splitMatches(line, nativePattern);
                        String[] arguments = (String[]) parts.toArray(new String[0]);
                        String settingsText = arguments[1];
                        if (settingsText != null) {
                            Pattern compile2 = Pattern.compile(";");
                            Matcher nativePattern2 = compile2.matcher(settingsText);
                            Collection parts2 = !nativePattern2.find() ? CollectionsKt.listOf(settingsText.toString()) : splitMatches(settingsText, nativePattern2);
                            for (String line2 : (String[]) parts2.toArray(new String[0])) {
                                Pattern compile3 = Pattern.compile(":");
                                Matcher nativePattern3 = compile3.matcher(line2);
                                Collection parts3 = !nativePattern3.find() ? CollectionsKt.listOf(line2.toString()) : splitMatches(line2, nativePattern3);
                                String[] arguments2 = (String[]) parts3.toArray(new String[0]);
                                if (arguments2 != null && arguments2.length != 0) {
                                    HashMap<String, String> hashMap = AppState.settingsMap;
                                    String kValue = StringsKt.trim(arguments2[0]).toString();
                                    hashMap.put(kValue, StringsKt.trim(arguments2[1]).toString());
                                }
                            }
                        }
                    }
                    else if (StringsKt.startsWith(StringsKt.trim(line).toString(), "[[", false) && StringsKt.endsWith(StringsKt.trim(line).toString(), "]]", false) && StringsKt.contains(line, "=", false)) {
                        String action = StringsKt.substringAfter(StringsKt.trim(line).toString(), "[[", StringsKt.trim(line).toString());
                        action = StringsKt.substringBefore(action, "]]", action);
                        if (!StringsKt.isBlank(action)) {
                            List list = StringsKt.split(action, new String[]{";"}, false, 0);
                            if (!list.isEmpty()) {
                                Iterator it3 = list.iterator();
                                while (it3.hasNext()) {
                                    String ati = (String) it3.next();
                                    if (StringsKt.contains(ati, "=", false)) {
                                        Pattern compile4 = Pattern.compile("=");
                                        Matcher nativePattern4 = compile4.matcher(ati);
                                        Collection parts4 = !nativePattern4.find() ? CollectionsKt.listOf(ati.toString()) : splitMatches(ati, nativePattern4);
                                        String[] arguments3 = (String[]) parts4.toArray(new String[0]);
                                        // The "=" check above always yields at least two parts, so
                                        // index 1 exists. Text after a second "=" is dropped:
                                        // "q=a=b" stores q→"a".
                                        if (!(arguments3.length == 0)) {
                                            HashMap<String, String> hashMap2 = AppState.settingsMap;
                                            String kValue2 = StringsKt.trim(arguments3[0]).toString();
                                            hashMap2.put(kValue2, StringsKt.trim(arguments3[1]).toString());
                                        }
                                    }
                                }
                            }
                        }
                    }
                    else {
                        // "@Name.h1" sets the folder to "Name". The suffix test is
                        // case-insensitive but the strip below is not. So "@Movies.H1" matches
                        // here and still sets the folder to "Movies.H1".
                        if (StringsKt.startsWith(StringsKt.trim(line).toString(), "@", false) && StringsKt.endsWith(StringsKt.trim(line).toString().toLowerCase(Locale.ROOT), ".h1", false)) {
                            String subF = StringsKt.substringAfter(StringsKt.trim(line).toString(), "@", StringsKt.trim(line).toString());
                            subF = StringsKt.trim(StringsKt.substringBefore(subF, ".h1", subF)).toString();
                            // A name holding "{{}}" leaves the folder unchanged.
                            if (!StringsKt.contains(subF, "{{}}", false)) {
                                folder = subF;
                            }
                        }
                        else if (StringsKt.startsWith(StringsKt.trim(line).toString(), "===", false)) {
                            item.setUrl("===");
                            String header = StringsKt.trim(line).toString();
                            if (StringsKt.contains(header, "::", false)) {
                                header = (String) StringsKt.split(header, new String[]{"::"}, false, 0).get(0);
                            }
                            item.setCategory(StringsKt.trim(StringsKt.replace(header, "===", "", false)).toString());
                            item.setSection(folder);
                            output.add(item);
                        }
                        else if (StringsKt.startsWith(StringsKt.trim(line).toString(), "==", false) && StringsKt.contains(line, "@@", false)) {
                            subSubFolder.append("--");
                            String header = StringsKt.trim(line).toString();
                            if (StringsKt.contains(header, "::", false)) {
                                header = (String) StringsKt.split(header, new String[]{"::"}, false, 0).get(0);
                            }
                            item.setId(StringsKt.replace(header, "@@", "@@" + subSubFolder, false));
                            item.setId(item.getId() + "==");
                            item.setUrl(item.getId());
                            item.setCategory(StringsKt.trim(StringsKt.replace(StringsKt.replace(item.getId(), "==", "", false), "@@", "", false)).toString());
                            item.setSection(item.getCategory());
                            output.add(item);
                        }
                        else if (StringsKt.endsWith(StringsKt.trim(line).toString().toLowerCase(Locale.ROOT), ".action", false) && StringsKt.contains(line, "-->", false)) {
                            // The suffix test lowercases the line, so ".ACTION" matches too. The
                            // label keeps spaces next to the arrow, and any text after a second
                            // "-->" is ignored.
                            List theContent = StringsKt.split(StringsKt.trim(line).toString(), new String[]{"-->"}, false, 0);
                            String label = (String) theContent.get(0);
                            String url = (String) theContent.get(1);
                            item.setCategory(label);
                            item.setSection(folder);
                            item.setUrl(StringsKt.trim(url).toString());
                            item.setUrl(underBaseUrl(item.getUrl()));
                            output.add(item);
                        }
                        else if (StringsKt.endsWith(StringsKt.trim(line).toString().toLowerCase(Locale.ROOT), ".list", false) && StringsKt.contains(line, "-->", false)) {
                            List theContent2 = StringsKt.split(StringsKt.trim(line).toString(), new String[]{"-->"}, false, 0);
                            String label2 = (String) theContent2.get(0);
                            String url2 = (String) theContent2.get(1);
                            item.setCategory(label2);
                            item.setSection(folder);
                            item.setUrl(StringsKt.trim(url2).toString());
                            item.setUrl(underBaseUrl(item.getUrl()));
                            output.add(item);
                        }
                        else if (StringsKt.endsWith(StringsKt.trim(line).toString(), ".md", false) && StringsKt.contains(line, "-->", false)) {
                            List lineArray = StringsKt.split(StringsKt.trim(line).toString(), new String[]{"-->"}, false, 0);
                            String title = (String) lineArray.get(0);
                            String imgs = (String) lineArray.get(1);
                            item.setCategory(title);
                            if (StringsKt.contains(imgs, "{", false) & StringsKt.contains(imgs, "}", false)) {
                                // For example "Guide --> guide{imgs[a.png,b.png]}.md" gives url
                                // "guide.md" and images [a.png, b.png]. That url is not placed
                                // under the base url.
                                String url3 = StringsKt.trim((String) StringsKt.split(imgs, new String[]{"{"}, false, 0).get(0)).toString() + ".md";
                                String imgsURLs = (String) StringsKt.split((String) StringsKt.split(imgs, new String[]{"{"}, false, 0).get(1), new String[]{"}"}, false, 0).get(0);
                                // The item is added only when the braces hold "imgs[", "]" and a
                                // comma. A single image with no comma, or braces without this
                                // form, add nothing.
                                if (StringsKt.contains(imgsURLs, "imgs[", false) && StringsKt.contains(imgsURLs, "]", false) & StringsKt.contains(imgsURLs, ",", false)) {
                                    imgsURLs = StringsKt.replace(imgsURLs, "imgs[", "", false);
                                    String imgsURLs2 = StringsKt.replace(imgsURLs, "]", "", false);
                                    Iterable theContent3 = StringsKt.split(imgsURLs2, new String[]{","}, false, 0);
                                    ArrayList arrayList = new ArrayList();
                                    Iterator it4 = theContent3.iterator();
                                    while (it4.hasNext()) {
                                        String ita = (String) it4.next();
                                        arrayList.add(ita);
                                    }
                                    item.setImages(arrayList);
                                    item.setUrl(url3);
                                    item.setSection(folder);
                                    output.add(item);
                                }
                            }
                            else {
                                // Without braces, the text after the arrow is the link and goes
                                // through underBaseUrl.
                                item.setSection(folder);
                                item.setUrl(imgs);
                                item.setUrl(underBaseUrl(item.getUrl()));
                                output.add(item);
                            }
                        }
                        else if (StringsKt.startsWith(StringsKt.trim(line).toString(), "{{", false) && StringsKt.endsWith(StringsKt.trim(line).toString(), "}}", false)) {
                            if (!StringsKt.contains(StringsKt.trim(line).toString(), "EXTRA:", false) && !StringsKt.contains(StringsKt.trim(line).toString(), "MD:", false)) {
                                if (StringsKt.contains(StringsKt.trim(line).toString(), "LANGUAGES:", false)) {
                                    ArrayList<String> langsSet2 = new AppPreferences(c).getLanguages();
                                    // The language text runs from after "LANGUAGES:" up to "}}".
                                    // For example "{{LANGUAGES: en;fr}}" gives " en;fr" and arrL
                                    // [" en", "fr"].
                                    String txtLanguage = StringsKt.substringAfter(StringsKt.trim(line).toString(), "{{", StringsKt.trim(line).toString());
                                    txtLanguage = StringsKt.substringAfter(txtLanguage, "LANGUAGES:", txtLanguage);
                                    txtLanguage = StringsKt.substringBefore(txtLanguage, "}}", txtLanguage);
                                    List arrL = StringsKt.split(txtLanguage, new String[]{";"}, false, 0);
                                    // Both paths store the languages list. On an
                                    // empty or missing list, the unsplit txtLanguage text is
                                    // stored as a single entry, and arrL is not used.
                                    if (langsSet2 == null || langsSet2.isEmpty()) {
                                        ArrayList mutableList = new ArrayList<>();
                                        mutableList.add(txtLanguage);
                                        AppPreferences appPreferences2 = new AppPreferences(c);
                                        appPreferences2.setLanguages(mutableList);
                                    } else {
                                        // Drop languages that are listed again before appending the new entry
                                        CollectionsKt.removeAll(langsSet2, new JoinTrimmedLambda(arrL));
                                        langsSet2.add(txtLanguage);
                                        AppPreferences appPreferences3 = new AppPreferences(c);
                                        appPreferences3.setLanguages(langsSet2);
                                    }
                                } else if (StringsKt.contains(line, ";", false)) {
                                    String line3 = StringsKt.substringAfter(line, "{{", line);
                                    line3 = StringsKt.trim(StringsKt.substringBefore(line3, "}}", line3)).toString();
                                    Iterator it5 = StringsKt.split(line3, new String[]{";"}, false, 0).iterator();
                                    boolean hasTitle = false;
                                    boolean hasUrl = false;
                                    while (it5.hasNext()) {
                                        String entry = (String) it5.next();
                                        String insideP = "";
                                        String outsideP = "";
                                        // An entry without "-->" leaves both sides "", so no key
                                        // below matches and the entry is ignored.
                                        if (StringsKt.contains(entry, "-->", false)) {
                                            List itemArray = StringsKt.split(entry, new String[]{"-->"}, false, 0);
                                            outsideP = StringsKt.trim((String) itemArray.get(0)).toString();
                                            insideP = StringsKt.trim((String) itemArray.get(1)).toString();
                                        }
                                        // Empty values are skipped, and a repeated key overwrites
                                        // the earlier one. A "section" entry also becomes the
                                        // folder for all later lines, even when this card is not
                                        // added.
                                        if (Objects.equals(outsideP, "section") && insideP.length() > 0) {
                                            item.setSection(insideP);
                                            folder = insideP;
                                        }
                                        else if (Objects.equals(outsideP, "title") && insideP.length() > 0) {
                                            item.setCategory(insideP);
                                            hasTitle = true;
                                        }
                                        else if (Objects.equals(outsideP, "url") && insideP.length() > 0 && StringsKt.startsWith(insideP, "http", false)) {
                                            item.setUrl(insideP);
                                            item.setId(insideP);
                                            hasUrl = true;
                                        }
                                        else if (Objects.equals(outsideP, "price") && insideP.length() > 0) {
                                            item.setPrice(insideP);
                                        }
                                    }
                                    // A card is added only when it has both a title and an http
                                    // url, whatever its other fields.
                                    if (hasTitle && hasUrl) {
                                        output.add(item);
                                    }
                                }
                            }
                        }
                        else if (StringsKt.startsWith(StringsKt.trim(line).toString(), "@@@", false) || StringsKt.startsWith(StringsKt.trim(line).toString(), "@@", false)) {
                            Object[] folderParts;
                            // "@@@" is tested first, because splitting "@@@Movies" on "@@" would
                            // make the folder "@Movies".
                            if (StringsKt.startsWith(StringsKt.trim(line).toString(), "@@@", false)) {
                                Pattern compileFolder = Pattern.compile("@@@");
                                Matcher folderMatcher = compileFolder.matcher(line);
                                Collection folderSplit = !folderMatcher.find() ? CollectionsKt.listOf(line.toString()) : splitMatches(line, folderMatcher);
                                folderParts = folderSplit.toArray(new String[0]);
                            } else {
                                Pattern compileFolder = Pattern.compile("@@");
                                Matcher folderMatcher = compileFolder.matcher(line);
                                Collection folderSplit = !folderMatcher.find() ? CollectionsKt.listOf(line.toString()) : splitMatches(line, folderMatcher);
                                folderParts = folderSplit.toArray(new String[0]);
                            }
                            // The folder is the text between the first and second marker, so
                            // "@@Movies@@" gives "Movies". A bare "@@" gives ["", ""] and sets the
                            // folder to "".
                            String newFolder = ((String[]) folderParts)[1];
                            if (newFolder != null) {
                                folder = newFolder;
                            }
                        }
                        else if (StringsKt.startsWith(StringsKt.trim(line).toString(), "##", false) || StringsKt.startsWith(StringsKt.trim(line).toString(), ">>", false)) {
                            String[] sectionParts = new String[0];
                            if (StringsKt.startsWith(StringsKt.trim(line).toString(), "##", false)) {
                                Pattern compileSection = Pattern.compile("##");
                                Matcher sectionMatcher = compileSection.matcher(line);
                                Collection sectionSplit = !sectionMatcher.find() ? CollectionsKt.listOf(line.toString()) : splitMatches(line, sectionMatcher);
                                sectionParts = (String[]) sectionSplit.toArray(new String[0]);
                            } else if (StringsKt.startsWith(StringsKt.trim(line).toString(), ">", false)) {
                                Pattern compileSection = Pattern.compile(">>");
                                Matcher sectionMatcher = compileSection.matcher(line);
                                Collection sectionSplit = !sectionMatcher.find() ? CollectionsKt.listOf(line.toString()) : splitMatches(line, sectionMatcher);
                                sectionParts = (String[]) sectionSplit.toArray(new String[0]);
                            }
                            // The text between the first and second marker is used, untrimmed. A
                            // plain name becomes the folder. "Name-->target" adds a link item:
                            // "##Docs-->guide" gets category "Docs" and url base +
                            // "playlists/en/categories/guide.txt".
                            String sectionValue = sectionParts[1];
                            if (sectionValue != null && sectionValue.length() != 0) {
                                if (!StringsKt.contains(sectionValue, "-->", false)) {
                                    folder = sectionValue;
                                } else {
                                    Pattern compileLink = Pattern.compile("-->");
                                    Matcher linkMatcher = compileLink.matcher(sectionValue);
                                    Collection linkSplit = !linkMatcher.find() ? CollectionsKt.listOf(sectionValue.toString()) : splitMatches(sectionValue, linkMatcher);
                                    String[] linkParts = (String[]) linkSplit.toArray(new String[0]);
                                    item.setSection(folder);
                                    item.setCategory(linkParts[0]);
                                    String target = linkParts[1];
                                    // An http target is used as is. Any other non-empty target is
                                    // placed under the base url's categories path.
                                    if (target != null && target.length() != 0 && StringsKt.startsWith(target, "http", false)) {
                                        item.setUrl(target);
                                    } else if (target != null && target.length() != 0) {
                                        String tag = AppConfig.TAG;
                                        item.setUrl(AppConfig.getBaseUrl() + "playlists/en/categories/" + target);
                                    }
                                    // Links without a known file extension point to a text file
                                    if (StringsKt.contains(item.getUrl(), "/", false)) {
                                        List urlParts = StringsKt.split(item.getUrl(), new String[]{"/"}, false, 0);
                                        // Only the last path segment is checked, so "…/a.md" stays
                                        // as it is while "…/guide" gets ".txt".
                                        if (!StringsKt.contains((String) urlParts.get(urlParts.size() - 1), ".", false)) {
                                            item.setUrl(item.getUrl() + ".txt");
                                        }
                                    } else if (!StringsKt.endsWith(item.getUrl().toLowerCase(Locale.ROOT), ".txt", false)
                                            && !StringsKt.endsWith(item.getUrl().toLowerCase(Locale.ROOT), ".md", false)
                                            && !StringsKt.endsWith(item.getUrl().toLowerCase(Locale.ROOT), ".zip", false)
                                            && !StringsKt.endsWith(item.getUrl().toLowerCase(Locale.ROOT), ".webp", false)
                                            && !StringsKt.endsWith(item.getUrl().toLowerCase(Locale.ROOT), ".png", false)
                                            && !StringsKt.endsWith(item.getUrl().toLowerCase(Locale.ROOT), ".jpeg", false)
                                            && !StringsKt.endsWith(item.getUrl().toLowerCase(Locale.ROOT), ".jpg", false)
                                            && !StringsKt.endsWith(item.getUrl().toLowerCase(Locale.ROOT), ".ico", false)) {
                                        // For a url with no slash, ".txt" is added only when it
                                        // ends in none of the listed extensions.
                                        item.setUrl(item.getUrl() + ".txt");
                                    }
                                    output.add(item);
                                }
                            }
                        }
                        else {
                            // Any other line is a comma-separated row. Section and category start
                            // as the trimmed folder, and categories as a one-element list of it.
                            item.setSection(StringsKt.trim(folder).toString());
                            item.setCategory(StringsKt.trim(item.getSection()).toString());
                            item.setCategories(CollectionsKt.listOf(item.getCategory()));
                            Pattern compile5 = Pattern.compile(",");
                            Matcher nativePattern5 = compile5.matcher(line);
                            Collection parts5 = !nativePattern5.find() ? CollectionsKt.listOf(line.toString()) : splitMatches(line, nativePattern5);
                            String[] fields = (String[]) parts5.toArray(new String[0]);
                            // Rows with fewer than four fields add nothing. With exactly four
                            // fields they are read in order as id, name text, detail and date. The
                            // local names do not match these roles.
                            if (fields.length >= 4) {
                                String title2 = StringsKt.trim(String.valueOf(fields[0])).toString();
                                String imgs2 = StringsKt.trim(String.valueOf(fields[1])).toString();
                                String price2 = StringsKt.trim(String.valueOf(fields[2])).toString();
                                String category = StringsKt.trim(String.valueOf(fields[3])).toString();
                                String leftoverUrl = imgs2;
                                String detail = price2;
                                String dateText = category;
                                // With more than four fields, the last two are detail and date.
                                // The middle fields are joined with spaces: "id, A, B, C, d, t"
                                // gives the name text "A  B  C", with a double space where each
                                // comma was.
                                if (fields.length > 4) {
                                    detail = StringsKt.trim(String.valueOf(fields[fields.length - 2])).toString();
                                    dateText = StringsKt.trim(String.valueOf(fields[fields.length - 1])).toString();
                                    // The name may itself contain commas: join everything between the first and the last two fields
                                    StringBuilder sb = new StringBuilder();
                                    int i_ = 0;
                                    for (String field : fields) {
                                        if (!(i_ == 0 || i_ == fields.length - 1 || i_ == fields.length - 2)) {
                                            sb.append(field + " ");
                                        }
                                        i_++;
                                    }
                                    String string = sb.toString();
                                    leftoverUrl = StringsKt.trim(string).toString();
                                }
                                // A row with an empty first field adds nothing.
                                if (title2.length() > 0) {
                                    item.setId(StringsKt.trim(title2).toString());
                                    item.setUrl(StringsKt.trim(title2).toString());
                                    // The name text may carry category keys. "Name --->
                                    // [k:Drama;s]" gives name "Name " and keys "k:Drama;s".
                                    // "[[k:Drama;s]]Name" gives name "Name" and the same keys.
                                    if (StringsKt.contains(leftoverUrl, "--->", false) || (StringsKt.contains(leftoverUrl, "[[", false) && StringsKt.contains(leftoverUrl, "]]", false))) {
                                        String extraLeftovers;
                                        if (StringsKt.contains(leftoverUrl, "--->", false)) {
                                            Pattern compile6 = Pattern.compile("--->");
                                            Matcher nativePattern6 = compile6.matcher(leftoverUrl);
                                            Collection parts6 = !nativePattern6.find() ? CollectionsKt.listOf(leftoverUrl.toString()) : splitMatches(leftoverUrl, nativePattern6);
                                            String[] onlyURLPart = (String[]) parts6.toArray(new String[0]);
                                            item.setName(onlyURLPart[0]);
                                            extraLeftovers = StringsKt.substringAfter(onlyURLPart[1], "[", onlyURLPart[1]);
                                            extraLeftovers = StringsKt.substringBefore(extraLeftovers, "]", extraLeftovers);
                                        }
                                        else {
                                            Pattern compile7 = Pattern.compile("]]");
                                            Matcher nativePattern7 = compile7.matcher(leftoverUrl);
                                            Collection parts7 = !nativePattern7.find() ? CollectionsKt.listOf(leftoverUrl.toString()) : splitMatches(leftoverUrl, nativePattern7);
                                            String[] onlyURLPart2 = (String[]) parts7.toArray(new String[0]);
                                            item.setName(onlyURLPart2[1]);
                                            extraLeftovers = StringsKt.substringAfter(onlyURLPart2[0], "[[", onlyURLPart2[0]);
                                        }
                                        // Keys apply only in the "key:category;key2" form;
                                        // otherwise the defaults set above remain. With
                                        // settingsMap {m→"Movies", s→"Series"}, "m:Drama;s" gives
                                        // section "Movies", category and categories "Drama", and
                                        // current category "Series". A missing or empty mapping
                                        // gives "General".
                                        if (StringsKt.contains(extraLeftovers, ";", false)) {
                                            Pattern compile8 = Pattern.compile(";");
                                            Matcher nativePattern8 = compile8.matcher(extraLeftovers);
                                            Collection parts8 = !nativePattern8.find() ? CollectionsKt.listOf(extraLeftovers.toString()) : splitMatches(extraLeftovers, nativePattern8);
                                            String[] arrListMoreItems = (String[]) parts8.toArray(new String[0]);
                                            if (StringsKt.contains(arrListMoreItems[0], ":", false)) {
                                                String firstMoreItem = arrListMoreItems[0];
                                                Pattern compile9 = Pattern.compile(":");
                                                Matcher nativePattern9 = compile9.matcher(firstMoreItem);
                                                Collection parts9 = !nativePattern9.find() ? CollectionsKt.listOf(firstMoreItem.toString()) : splitMatches(firstMoreItem, nativePattern9);
                                                String[] split2 = (String[]) parts9.toArray(new String[0]);
                                                HashMap<String, String> map = AppState.settingsMap;
                                                CharSequence charSequence = map.get(StringsKt.trim(split2[0]).toString());
                                                if (charSequence == null || charSequence.length() == 0) {
                                                    item.setSection("General");
                                                } else {
                                                    item.setSection(StringsKt.trim(String.valueOf(map.get(StringsKt.trim(split2[0]).toString()))).toString());
                                                }
                                                item.setCategory(StringsKt.trim(split2[1]).toString());
                                                String itemCategory = item.getCategory();
                                                item.setCategories(CollectionsKt.arrayListOf(new String[]{itemCategory}));
                                                CharSequence moreCategory = map.get(StringsKt.trim(arrListMoreItems[1]).toString());
                                                if (moreCategory == null || moreCategory.length() == 0) {
                                                    // This is a static setter on VideoItem2, so it sets
                                                    // no field of this item.
                                                    VideoItem2.setCurrentCategory("General");
                                                } else {
                                                    String mappedCategory = map.get(StringsKt.trim(arrListMoreItems[1]).toString());
                                                    VideoItem2.setCurrentCategory(String.valueOf(mappedCategory != null ? StringsKt.trim(mappedCategory).toString() : null));
                                                }
                                            }
                                        }
                                    } else {
                                        // Without keys, the category is the untrimmed folder,
                                        // while the section set above is trimmed.
                                        item.setCategory(folder);
                                        item.setName(StringsKt.trim(leftoverUrl).toString());
                                    }
                                    item.setDetail(StringsKt.trim(detail).toString());
                                    // Only the text before the first "T" is kept as the date, and
                                    // the test is case-sensitive. So a date text such as "Today"
                                    // becomes "".
                                    if (StringsKt.contains(dateText, "T", false)) {
                                        Pattern compile10 = Pattern.compile("T");
                                        Matcher nativePattern10 = compile10.matcher(dateText);
                                        Collection parts10 = !nativePattern10.find() ? CollectionsKt.listOf(dateText.toString()) : splitMatches(dateText, nativePattern10);
                                        String folderTmp = ((String[]) parts10.toArray(new String[0]))[0].toString();
                                        item.date = folderTmp;
                                    }
                                    else {
                                        String subFolder = StringsKt.trim(dateText).toString();
                                        item.date = subFolder;
                                    }
                                    // An exception from here to the add below skips the row, so
                                    // the date must be text that AppUtils.parseDate accepts.
                                    AppUtils.formatDate(AppUtils.parseDate(item.getDate()));
                                    Date date = AppUtils.parseDate(item.getDate());
                                    Calendar cal = Calendar.getInstance();
                                    cal.setTime(date);
                                    int month = cal.get(2);
                                    // Merge the categories of earlier items with the same id into this one and replace them
                                    if (output.contains(item)) {
                                        ArrayList olds = new ArrayList();
                                        for (Object element : output) {
                                            // Earlier rows are gathered by equal id, which need
                                            // not match the contains test above.
                                            if (Objects.equals(((VideoItem2) element).getId(), item.getId())) {
                                                olds.add(element);
                                            }
                                        }
                                        // The merged list starts with this row's categories, and
                                        // distinct keeps the first of each. So earlier [Drama]
                                        // merged with this [Comedy] gives [Comedy, Drama].
                                        ArrayList mergedCategories = (ArrayList) CollectionsKt.toMutableList((java.util.Collection) item.getCategories());
                                        for (VideoItem2 previous : (ArrayList<VideoItem2>) olds) {
                                            if (previous.getCategories().size() > 0) {
                                                mergedCategories.addAll(previous.getCategories());
                                            }
                                        }
                                        item.setCategories(CollectionsKt.distinct(mergedCategories));
                                        output.removeAll(olds);
                                    }
                                    output.add(item);
                                }
                            }
                        }
                    }
                }
            }
            catch (Exception e) {
                // The error message is read and discarded. Nothing is added for the failing line.
                String text = AppState.currentTrackPath;
                e.getMessage();
            }
        }
        return output;
    }

    /**
     * Reads a second text form line by line. "##" headings set the section, "[[IMGS:…]]" lines add
     * image urls, and ">>" lines become quote items. Lines are split on "\n" only, and trimming
     * removes any "\r".
     */
    public static final ArrayList<VideoItem2> parseSections(String text) {
        ArrayList itemList = new ArrayList();
        // One list is shared by all quote items, so every item sees every image, including images
        // found after it.
        ArrayList images = new ArrayList();
        ArrayList result = new ArrayList();
        List lines = StringsKt.split(text, new String[]{"\n"}, false, 0);
        String currentSection = "";
        Iterator it = lines.iterator();
        while (it.hasNext()) {
            String line = (String) it.next();
            String content = StringsKt.trim(line).toString();
            if (content.length() > 0) {
                if (StringsKt.startsWith(content, "##", false)) {
                    if (StringsKt.contains(content, "{{", false)) {
                        content = (String) StringsKt.split(content, new String[]{"{{"}, false, 0).get(0);
                    }
                    // Text from "{{" on is dropped and every '#' is removed, so "## Quotes {{x}}"
                    // gives "Quotes".
                    currentSection = StringsKt.trim(StringsKt.replace(content, "#", "", false)).toString();
                }
                else if (StringsKt.startsWith(content, "[[IMGS:", false)) {
                    // Image lines without "http" are ignored.
                    if (StringsKt.contains(content, "http", false)) {
                        String fImgsUrls = StringsKt.replace(content, "[[IMGS:", "", false);
                        String fImgsUrls2 = StringsKt.replace(fImgsUrls, "]]", "", false);
                        if (StringsKt.contains(fImgsUrls2, ";", false)) {
                            // The form is "[[IMGS:prefix;a.png,b.png]]". Each name is joined
                            // directly to the prefix, so a space after a comma stays inside the
                            // url. Parts after a second ";" are ignored.
                            List fourItems = StringsKt.split(fImgsUrls2, new String[]{";"}, false, 0);
                            String filePart = StringsKt.trim((String) fourItems.get(0)).toString();
                            String imgNameParts = StringsKt.trim((String) fourItems.get(1)).toString();
                            if (StringsKt.contains(imgNameParts, ",", false)) {
                                Iterator it2 = StringsKt.split(imgNameParts, new String[]{","}, false, 0).iterator();
                                while (it2.hasNext()) {
                                    String img2 = (String) it2.next();
                                    images.add(StringsKt.trim(filePart + img2).toString());
                                }
                            }
                            else if (imgNameParts.length() > 0) {
                                images.add(StringsKt.trim(filePart + imgNameParts).toString());
                            }
                        }
                    }
                }
                else if (StringsKt.startsWith(content, ">>", false)) {
                    // A ">>" line containing "-->" adds nothing here.
                    if (!StringsKt.contains(content, "-->", false)) {
                        VideoItem2 item = new VideoItem2();
                        item.setName(StringsKt.trim(StringsKt.replace(content, ">>", "", false)).toString());
                        if (StringsKt.contains(item.name, "::", false)) {
                            // ">> Be brief :: Anon" gives name "Be brief " and description "
                            // Anon". Without "::", the description is left as it is.
                            List nameList = StringsKt.split(item.name, new String[]{"::"}, false, 0);
                            item.setName((String) nameList.get(0));
                            String extra = (String) nameList.get(1);
                            item.description = extra;
                        }
                        // The quote cards read the row as a quote and its author.
                        item.text = item.name;
                        item.author = item.description;
                        item.setCategory(currentSection);
                        item.images = images;
                        result.add(item);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns the asset's text decoded as UTF-8, with '\n' after every line, the last included.
     * Lines ended by "\r\n" are normalized. On an IOException the stack trace is printed and the
     * text read so far is returned, which is "" if the open failed.
     */
    public static String readAssetText(BaseActivity c, String fileName) {
        String str;
        StringBuffer sb = new StringBuffer();
        try {
            BufferedReader bf_r = new BufferedReader(new InputStreamReader(c.getAssets().open(fileName), "UTF-8"));
            while (true) {
                String line = bf_r.readLine();
                if (line != null) {
                    StringBuffer append = sb.append((CharSequence) line);
                    append.append('\n');
                } else {
                    bf_r.close();
                    str = sb.toString();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            str = sb.toString();
        }
        return str;
    }

    @Override
    public HashSet getHandlers() {
        HashSet hashSet = new HashSet();
        hashSet.add(new Registration(ContentItem.class, new ActionHandler(this)));
        return hashSet;
    }

    @Override
    public Object newList() {
        return new ArrayList();
    }

    @Override
    public com.bumptech.glide.load.engine.Resource<byte[]> transcode(com.bumptech.glide.load.engine.Resource<com.bumptech.glide.load.resource.gif.GifDrawable> upstream, com.bumptech.glide.load.Options options) {
      ByteBuffer buffer = upstream.get().getBuffer();
      boolean s;
      // Read-only buffers are excluded because array() throws on them, and buffers with no backing
      // array have no array to share.
      if (!buffer.isReadOnly() && buffer.hasArray()) {
        s = true;
      } else {
        s = false;
      }
      byte[] src;
      // For example, a 100-byte array with a limit of 80 is not shared; 80 bytes are copied
      // instead.
      if (s && buffer.arrayOffset() == 0 && buffer.limit() == buffer.array().length) {
        src = buffer.array();
      } else {
        // Copying through a read-only duplicate from position 0 reads the whole content without
        // moving the original buffer's position. Calling position through Buffer also links on
        // Java 8, where ByteBuffer has no override of it.
        ByteBuffer ro = buffer.asReadOnlyBuffer();
        src = new byte[ro.limit()];
        ((Buffer) ro).position(0);
        ro.get(src);
      }

      // When the array is shared, later writes to the drawable's buffer also show in these bytes.
      return new com.bumptech.glide.load.resource.bytes.BytesResource(src);
    }
}
