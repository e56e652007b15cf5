/*
 * Posts tweets with optional media to the Twitter API using OAuth-signed multipart requests.
 * shareContent picks a path from the tweet data: plain text goes straight to updateStatus, images
 * go through single-request uploads, and videos go through the chunked INIT, APPEND, FINALIZE
 * sequence driven by ChunkUploadCallback. Each upload path ends in StatusUpdateCallback, which
 * posts the text with the resulting media id. Every HTTP call blocks and runs its callback before
 * returning, so the whole chain runs nested inside the shareContent call.
 */
package twitter.share.upload;

import android.graphics.Bitmap;
import android.text.TextUtils;

import app.net.HttpClient;
import sdk.share.platform.common.request.NameValuePair;
import share.sdk.v1.core.util.BitmapFileUtil;
import app.net.JsonConverter;
import app.util.Logger;
import app.share.twitter.TwitterHelper;
import app.share.v1.twitter.api.auth.OAuthSigner;
import app.v1.endpoint.ApiRequest;
import app.v1.endpoint.MediaUploadEndpoint;
import app.v1.endpoint.StatusUpdateEndpoint;
import share.tweet.ImageTweetData;
import share.tweet.TweetData;
import share.tweet.UrlTweetData;
import share.tweet.VideoTweetData;
import app.share.v1.twitter.util.Base64Encoder;
import app.v1.util.TwitterUtil;

import cn.jiguang.share.twitter.TwitterAuthConfig;
import cn.jiguang.share.twitter.TwitterShareException;
import cn.jiguang.share.twitter.TwitterCallback;
import cn.jiguang.share.twitter.data.TwitterAuthToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so calls share nothing but the token and config passed
 * in.
 */
public class TweetManager {
    /**
     * Validates the pieces of a chunked upload, sums their sizes for INIT and starts the upload;
     * fileList holds file paths (String) or in-memory chunks (byte[]), and the same list becomes
     * the segment list ChunkUploadCallback sends in order.
     */
    private static void uploadFileList(TwitterAuthToken token, TwitterAuthConfig config,
                                 String mimeType, ArrayList<Object> fileList, TwitterCallback<String> callback) {
        // An empty list fails before any request, which is what happens when uploadVideo reads an
        // empty file.
        if(fileList == null || fileList.size() == 0) {
            callback.onFailure(new TwitterShareException("upload fail, miss upload file."));
            return;
        }
        int total = fileList.size();

        long totalByte = 0;

        // A missing or unreadable path stops the whole upload before INIT; entries that are
        // neither String nor byte[] add nothing to the total. For byte[] chunks of 4900000 and
        // 200000 bytes, totalByte ends at 5100000.
        for(Object obj : fileList) {
            if(obj instanceof String) {
                File file = new File((String)obj);
                if(!file.exists()) {
                    callback.onFailure(new TwitterShareException("upload fail, file is not exist."));
                    return;
                }
                if(!file.canRead()) {
                    callback.onFailure(new TwitterShareException("upload fail, file can not read."));
                    return;
                }
                long len = file.length();
                totalByte += len;
            } else if(obj instanceof byte[]) {
                int len = ((byte[])obj).length;
                totalByte += len;
            }
            Logger.info("TweetManager", " total:" + totalByte);
        }
        // The media id parsed from the INIT response arrives at the chunk callback's onSuccess,
        // which then sends segment 0.
        initUpload(token, config, totalByte, mimeType, new ChunkUploadCallback(callback, total, token, config, fileList));
    }

    private static void initUpload(TwitterAuthToken token, TwitterAuthConfig config,
                             long totalBytes, String mime, TwitterCallback<String> delegate) {
        // INIT has no media id yet and no segment, hence null and index -1.
        sendUploadCommand(token, config, "INIT", null,
                totalBytes, mime, null, -1,  delegate);
    }

    private static void uploadImages(TwitterAuthToken token, TwitterAuthConfig config,
                                     String imgs[], TwitterCallback<String> callback) {
        // One builder and one callback are shared by all uploads so the ids gather into a single
        // comma-separated list.
        StringBuilder builder = new StringBuilder();
        ImageUploadCallback uploadCallback = new ImageUploadCallback(callback, builder, imgs);
        for(String img : imgs) {
            Logger.debug("TweetManager", "upload image:" + img);
            // Each image is a separate single-request upload; since each call returns only after
            // its callback has run, ids are appended in array order.
            uploadMedia(token, config, img, null, uploadCallback);
        }
    }

    private static void uploadVideo(TwitterAuthToken token, TwitterAuthConfig config,
                                    String smallVideoPath, TwitterCallback<String> callback) {

        // The mime type is taken from the path and later sent as media_type in INIT.
        String mimeType = TwitterUtil.getMimeType(smallVideoPath);
        // the video is read into chunks of at most 4900000 bytes
        byte buffer[] = new byte[4900000];
        try {
            InputStream inputStream = new FileInputStream(smallVideoPath);
            int len;
            ArrayList<Object> fileList = new ArrayList<Object>();
            try {
                // buffer is reused across reads, so each read's bytes are copied into a
                // right-sized array; each read becomes one segment.
                while ((len = inputStream.read(buffer, 0, 4900000)) > 0) {
                    byte[] chunk = new byte[len];
                    System.arraycopy(buffer, 0, chunk, 0, len);
                    fileList.add(chunk);
                }
            } finally {
                inputStream.close();
            }
            // Runs only after the stream is closed, so a read error never starts an upload.
            uploadFileList(token, config, mimeType, fileList, callback);
        } catch (Exception e) {
            e.printStackTrace();

            // File open and read errors are reported through the callback instead of being thrown.
            callback.onFailure(e);
        }
    }

    /**
     * APPEND sends one segment with its index; total bytes and mime type belong to INIT only,
     * hence 0 and null.
     */
    private static void appendSegment(TwitterAuthToken token, TwitterAuthConfig config, String mediaId, Object segment, int index, TwitterCallback<String> delegate) {
        sendUploadCommand(token, config, "APPEND", mediaId, 0,
                null,
                segment, index, delegate);
    }

    /**
     * FINALIZE sends only the media id; the id parsed from its response is handed to delegate.
     */
    private static void finalizeUpload(TwitterAuthToken token, TwitterAuthConfig config,
                                 String mediaId, TwitterCallback<String> delegate) {
        sendUploadCommand(token, config, "FINALIZE", mediaId, 0,
                null, null, -1, delegate);
    }

    /**
     * Public entry used by ChunkUploadCallback once every segment has been sent.
     */
    public static void finalizeMedia(TwitterAuthToken token, TwitterAuthConfig config,
                               String mediaId, TwitterCallback delegate) {
        finalizeUpload(token, config, mediaId, delegate);
    }

    /**
     * Public entry used by ChunkUploadCallback for each segment, with index as the segment number.
     */
    public static void uploadSegment(TwitterAuthToken token, TwitterAuthConfig config,
                               String mediaId, Object segment, int index, TwitterCallback delegate) {
        appendSegment(token, config, mediaId, segment, index, delegate);
    }

    /**
     * Sends one step of the chunked media protocol. INIT sends size and type, APPEND sends one
     * segment as multipart, and FINALIZE closes the upload. On success a media id goes to
     * delegate.onSuccess.
     */
    public static void sendUploadCommand(TwitterAuthToken token, TwitterAuthConfig config,
                                         String cmd, String mediaId, long total_bytes, String mediaType,
                                         Object file, int index, TwitterCallback<String> delegate) {
        if(TextUtils.isEmpty(cmd)) {
            if(delegate != null)
                delegate.onFailure(new TwitterShareException("miss required para."));
        }

        // The endpoint supplies both the URL posted to and the method name used in the signature.
        ApiRequest request = MediaUploadEndpoint.getUploadRequest();

        String url = request.getUrl();

        // params holds the fields covered by the OAuth signature and postParams the form fields
        // actually sent; the two are filled side by side so they match.
        Map<String, String> params = new HashMap<String, String>();

        ArrayList<NameValuePair<String>> postParams = new ArrayList<NameValuePair<String>>();

        params.put("command", cmd);
        postParams.add(new NameValuePair<String>("command", cmd));

        NameValuePair<Object> filePart = null;

        // INIT: total size and mime type are both signed and sent.
        if("INIT".equalsIgnoreCase(cmd)) {
            params.put("total_bytes", String.valueOf(total_bytes));
            params.put("media_type", mediaType);
            postParams.add(new NameValuePair<String>("total_bytes", String.valueOf(total_bytes)));
            postParams.add(new NameValuePair<String>("media_type", mediaType));
        } else if(!"FINALIZE".equalsIgnoreCase(cmd)){
            postParams.add(new NameValuePair<String>("media_id", mediaId));
            filePart = new NameValuePair<Object>("media", file);
            Logger.info("TweetManager", "upload file:" + file + ",index:" + index);
            // A negative index is sent as 0.
            if(index < 0)
                index = 0;
            postParams.add(new NameValuePair<String>("segment_index", String.valueOf(index)));
            // Passing no params leaves these multipart fields out of the signature.
            params = null;
        } else {
            // FINALIZE: only the media id, both signed and sent.
            params.put("media_id", mediaId);
            postParams.add(new NameValuePair<String>("media_id", mediaId));
        }

        // The signature is computed from method, URL and params, so params must be complete before
        // this call; the result goes into the Authorization header.
        String authorization = new OAuthSigner().sign(config, token,
                null, request.getMethod().name(), url, params);


        ArrayList<NameValuePair<String>> headers = new ArrayList<NameValuePair<String>>();
        headers.add(new NameValuePair<String>("Authorization", authorization));

        try {
            // Blocks until the response body is returned; filePart stays null for INIT and
            // FINALIZE.
            String res = HttpClient.postWithPart(url, postParams, filePart, headers, TwitterHelper.getInstance().getHttpConfig());
            Logger.debug("TweetManager", "upload file succ:" + res);
            if(delegate != null) {
                // APPEND's response is not parsed: the incoming mediaId is echoed so
                // ChunkUploadCallback keeps using the same id.
                if("APPEND".equalsIgnoreCase(cmd)) {
                    delegate.onSuccess(mediaId);
                } else {
                    // INIT and FINALIZE must return JSON with media_id_string; a body such as
                    // {"media_id_string":"123"} yields "123", while a body without it becomes the
                    // failure message.
                    if(!TextUtils.isEmpty(res)){
                        String id = parseMediaId(res);
                        if(!TextUtils.isEmpty(id)) {
                            delegate.onSuccess(id);
                        } else {
                            delegate.onFailure(new TwitterShareException(res));
                        }
                    } else {
                        delegate.onFailure(new TwitterShareException("upload file fail."));
                    }
                }
            }

        } catch (Throwable t) {
            // Any failure, including runtime errors, is passed to delegate.onFailure and is not rethrown.
            Logger.error("TweetManager", "upload fail:" + t);
            if(delegate != null) {
                delegate.onFailure(t);
            }
        }
    }

    /**
     * Uploads one image in a single request, either the file at localFile as a multipart part or,
     * when localFile is empty, the base64 text in imgData as a media_data form field; the
     * resulting media id goes to delegate.
     */
    public static void uploadMedia(TwitterAuthToken token, TwitterAuthConfig config, String localFile, String imgData, TwitterCallback<String> delegate) {
        ApiRequest request = MediaUploadEndpoint.getUploadRequest();
        String url = request.getUrl();
        NameValuePair<Object> filePart = null;
        ArrayList<NameValuePair<String>> postParams = null;
        Map<String, String> params = null;
        // The file part is never added to params, so only the media_data form field can enter the
        // signature.
        if(!TextUtils.isEmpty(localFile)) {
            filePart = new NameValuePair<Object>("media", localFile);
        } else {
            postParams = new ArrayList<NameValuePair<String>>();
            params = new HashMap<String, String>();
            postParams.add(new NameValuePair<String>("media_data", imgData));
            params.put("media_data", imgData);
        }

        String authorization = new OAuthSigner().sign(config, token,
                null, request.getMethod().name(), url, params);


        ArrayList<NameValuePair<String>> headers = new ArrayList<NameValuePair<String>>();
        headers.add(new NameValuePair<String>("Authorization", authorization));

        try {
            String response = HttpClient.postWithPart(url, postParams, filePart, headers, TwitterHelper.getInstance().getHttpConfig());
            Logger.debug("TweetManager", "upload file succ:" + response);

            if(delegate != null) {

                // An empty body, or one without media_id_string, is reported as a failure, the
                // latter with the body as its message.
                if(!TextUtils.isEmpty(response)) {
                    String id = parseMediaId(response);
                    if(!TextUtils.isEmpty(id)) {
                        delegate.onSuccess(id);
                    } else {
                        delegate.onFailure(new TwitterShareException(response));
                    }
                } else {
                    delegate.onFailure(new TwitterShareException("upload file fail."));
                }
            }

        } catch (Throwable t) {
            Logger.error("TweetManager", "updateStatus fail:" + t);
            if(delegate != null) {
                delegate.onFailure(t);
            }
        }
    }

    /**
     * Posts the tweet with optional comma-separated media ids and hands the parsed response map to
     * delegate.
     */
    public static void updateStatus(TwitterAuthToken token, TwitterAuthConfig config, String text,
                                    String mediaId, TwitterCallback<HashMap> delegate) {
        Logger.info("TweetManager", "share :" + text + ",mediaId:" + mediaId);
        // This check throws to the caller instead of using delegate; when reached from
        // StatusUpdateCallback inside sendUploadCommand or uploadMedia, their catch turns it into
        // an onFailure call.
        if(TextUtils.isEmpty(text) && TextUtils.isEmpty(mediaId)) {
            throw new TwitterShareException("text and mediaId can not be null.");
        }
        ApiRequest request = StatusUpdateEndpoint.getStatusUpdateRequest();

        String url = request.getUrl();

        Map<String, String> params = new HashMap<String, String>();

        ArrayList<NameValuePair<String>> postParams = new ArrayList<NameValuePair<String>>();

        // Only non-empty values are sent, so a media-only tweet carries no status field.
        if(!TextUtils.isEmpty(text)) {
            params.put("status", text);
            postParams.add(new NameValuePair<String>("status", text));
        }

        if(!TextUtils.isEmpty(mediaId)) {
            params.put("media_ids", mediaId);
            postParams.add(new NameValuePair<String>("media_ids", mediaId));
        }

        String authorization = new OAuthSigner().sign(config, token,
                null, request.getMethod().name(), url, params);


        ArrayList<NameValuePair<String>> headers = new ArrayList<NameValuePair<String>>();
        headers.add(new NameValuePair<String>("Authorization", authorization));

        try {
            String res = HttpClient.postWithPart(url, postParams, null, headers, TwitterHelper.getInstance().getHttpConfig());
            Logger.info("TweetManager", "updateStatus succ:" + res);
            if(delegate != null) {
                // A response without id_str and created_at counts as a failure even when the HTTP
                // call itself succeeded.
                HashMap shareRes = parseShareResponse(res);
                if(shareRes == null) {
                    delegate.onFailure(new TwitterShareException("parse share response content fail"));
                } else {
                    delegate.onSuccess(shareRes);
                }
            }

        } catch (Throwable t) {
            Logger.error("TweetManager", "updateStatus fail:" + t);
            if(delegate != null) {
                delegate.onFailure(t);
            }
        }
    }

    /**
     * Returns the share response as a map only when it is a JSON object with both id_str and
     * created_at; empty, malformed or incomplete content gives null.
     */
    private static HashMap parseShareResponse(String content) {
        if(TextUtils.isEmpty(content)) {
            Logger.warn("TweetManager", "parse share response content fail. response content is empty.");
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(content);
            if (jsonObject.has("id_str") && jsonObject.has("created_at")) {
                return new JsonConverter().parseMap(content);
            }
        } catch (JSONException e) {
            Logger.warn("TweetManager", "parse share response content fail." + e);
        }

        return null;
    }

    /**
     * Extracts media_id_string from an upload response, or null when the body is empty, is not a
     * JSON object, or lacks that key.
     */
    private static String parseMediaId(String response) {
        if(TextUtils.isEmpty(response))
            return null;
        try {
            JSONObject obj = new JSONObject(response);
            if(obj.has("media_id_string")) {
                return obj.getString("media_id_string");
            }
        } catch (JSONException t) {
            Logger.verbose("TweetManager", "parse upload file fail:" + t);
        }
        return null;
    }

    /**
     * Chooses the upload path for the tweet; each path that sends a request ends with delegate
     * getting the parsed status response or a failure.
     */
    public static void shareContent(TwitterAuthToken token, TwitterAuthConfig config, TweetData shareData, TwitterCallback<HashMap> delegate) {
        String text = shareData.getText();
        // Media paths report to this callback, which posts the text once a media id arrives;
        // text-only paths call updateStatus with delegate directly.
        StatusUpdateCallback callback = new StatusUpdateCallback(delegate, token, config, text);
        if(shareData instanceof UrlTweetData) {
            TweetData innerTweet = ((UrlTweetData)shareData).getInnerTweet();
            // A UrlTweetData without an inner tweet is posted as text only.
            if(innerTweet == null) {
                Logger.debug("TweetManager", "share link");
                updateStatus(token, config, text, null, delegate);
            } else if(innerTweet instanceof VideoTweetData) {
                Logger.debug("TweetManager", "share video");
                uploadVideo(token, config, ((VideoTweetData) innerTweet).getVideoPath(), callback);
            } else if(innerTweet instanceof ImageTweetData) {
                ImageTweetData innerData = ((ImageTweetData)innerTweet);
                String filePath = innerData.getFilePath();
                String filePathList[] = innerData.getImagePaths();
                Bitmap bitmap = innerData.getThumb();
                 // A single file path wins over the thumbnail, and the thumbnail over the path
                 // array, so only one source is uploaded.
                 if(!TextUtils.isEmpty(filePath)) { // file path
                     Logger.debug("TweetManager", "share image path");
                    uploadMedia(token, config, filePath, null, callback);
                } else if(bitmap != null && !bitmap.isRecycled()) { // thumb data
                    Logger.debug("TweetManager", "share image data");
                    try {
                        // The bitmap is turned into bytes and then base64 text, which uploadMedia
                        // sends as media_data.
                        uploadMedia(token, config, null, Base64Encoder.encode(BitmapFileUtil.toByteArray(bitmap)), callback);
                    } catch (Throwable e) {
                        Logger.warn("TweetManager", "process bitmap error:" + e);
                        // Encoding errors go to delegate directly, since no upload has started.
                        delegate.onFailure(e);
                    }
                } else { // upload all image files
                     Logger.debug("TweetManager", "share image array");
                    uploadImages(token, config, filePathList, callback);
                }
            } else {
                 // Other inner tweet types are only logged.
                 Logger.debug("TweetManager", "no use");
            }
        } else { // TEXT
            // Any TweetData that is not a UrlTweetData is posted as a text-only tweet.
            Logger.debug("TweetManager", "share text");
            updateStatus(token, config, text, null, delegate);
        }
    }
}
