/*
 * Builds RxJava transformers that turn Retrofit replies into parsed results or typed errors, plus
 * the file-writing step for downloads. Each transformer first maps upstream errors through
 * CustomExeption.handleException, then flatMaps the reply into one item or an error. It runs on
 * the io scheduler and delivers on the Android main thread. Bodies are parsed by Parser into
 * IResponse wrappers, or by Gson straight into a caller class. A non-success status becomes an
 * ApiExeption carrying that status and message.
 */
package com.pelvivo.findu.netsdk.response;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelvivo.findu.netsdk.excepiton.ApiExeption;
import com.pelvivo.findu.netsdk.excepiton.CustomExeption;
import com.pelvivo.findu.netsdk.type.Parser;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class RxResponse {
    /**
     * 解析返回Object<T>数据
     *
     * @return
     */
    public static <E, T> ObservableTransformer<E, IResponse<T>> handleResultObservable(final Class<T> clazz) {
        // onErrorResumeNext comes before flatMap, so handleException maps only errors from the
        // request itself; errors built by the parse step reach the subscriber unchanged. Disposal
        // also runs on io, and results and errors arrive on the Android main thread.
        return upstream -> upstream.onErrorResumeNext(new ErrorResumeFunctionObservable())
                .flatMap(new ResponseFunctionObservable(clazz))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 解析返回List<T>数据
     *
     * @return
     */
    public static <E, T> ObservableTransformer<E, IResponse<List<T>>> handleListResultObservable(final Class<T> clazz) {
        // Same chain as handleResultObservable, with the payload parsed as a list of clazz.
        return upstream -> upstream.onErrorResumeNext(new ErrorResumeFunctionObservable())
                .flatMap(new ListResponseFuntionObservable(clazz))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 直接返回客户自定义的Bean
     *
     * @param clazz
     * @param <E>
     * @param <T>
     * @return
     */
    public static <E, T> ObservableTransformer<E, T> handleCustomObservable(final Class<T> clazz) {
        // Same chain, but the whole body is mapped onto clazz with no envelope, so no status check
        // is made and a server error only shows if clazz models it.
        return upstream -> upstream.onErrorResumeNext(new ErrorResumeFunctionObservable())
                .flatMap(new CustomResponseFuntionObservable(clazz))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * readed is the byte count already in the file, 0 for a fresh download; the body is written
     * starting at that position, so it should start at the same offset. listener may be null,
     * which turns progress off. Emits the file path once, or an ApiExeption with a 2000-range
     * code.
     */
    public static ObservableTransformer<ResponseBody, String> handleDownloadObservable(String filePath, long readed, DownloadListener listener) {
        return new ObservableTransformer<ResponseBody, String>() {
            @Override
            public ObservableSource<String> apply(Observable<ResponseBody> upstream) {
                // The file writing runs inside this flatMap, so subscribeOn(io) keeps the blocking
                // reads and writes in the background. Request errors go through handleException
                // first, while errors made here keep their download codes.
                return upstream.onErrorResumeNext(new ErrorResumeFunctionObservable()).
                        flatMap(new Function<ResponseBody, ObservableSource<String>>() {
                            @Override
                            public ObservableSource<String> apply(ResponseBody responseBody) {
                                long currentSize = readed;
                                // contentLength may be -1 when the server sends none; the space
                                // check then passes and the loop reads to end of stream.
                                long totalSize = responseBody.contentLength();
                                // Saved before totalSize is changed: with no known length the file
                                // is not pre-sized and the loop reads until the stream ends.
                                boolean unknownSize = totalSize < 0;
                                // Compares free space only with the bytes still to come, since
                                // readed has not been added yet.
                                if (!isEnoughForDownload(totalSize)) {
                                    return Observable.error(new ApiExeption(CustomExeption.DOWNLOAD_ERROR_NOT_ENOUGH_SDCARD, "存储空间不足"));
                                }
                                if (TextUtils.isEmpty(filePath)) {
                                    return Observable.error(new ApiExeption(CustomExeption.DOWNLOAD_ERROR_NULL_FILENAME, "文件名字为空"));
                                } else {
                                    // totalSize becomes the final file size: readed 4000 plus a
                                    // content length of 6000 gives 10000, which the loop and the
                                    // final check compare with the absolute downloadSize. With an
                                    // unknown length the sum is a placeholder that is replaced
                                    // after the loop.
                                    totalSize += currentSize;
                                    RandomAccessFile randomAccessFile = null;
                                    InputStream inputStream = null;
                                    long downloadSize = 0;
                                    // Counted in 100 KiB steps, not bytes.
                                    long lastDownloadSize = 0;
                                    try {
                                        File ret = new File(filePath);
                                        // Parent directories are made first because createNewFile
                                        // fails when the parent does not exist.
                                        if (!ret.exists()) {
                                            File parentDir = ret.getParentFile();
                                            if (!parentDir.exists() || !parentDir.isDirectory()) {
                                                parentDir.mkdirs();
                                            }
                                            // 生成该文件
                                            ret.createNewFile();
                                        }
                                        // In rwd mode each content write goes to the device
                                        // synchronously, so bytes counted in downloadSize are
                                        // already stored when a later read fails.
                                        randomAccessFile = new RandomAccessFile(ret, "rwd");
                                        // A read may fill only part of the 2 KiB buffer; len, not
                                        // the buffer size, is written and counted.
                                        byte[] buffer = new byte[1024 * 2];
                                        // Skipped on resume so the bytes already written are kept,
                                        // and skipped for an unknown length, where totalSize is
                                        // not a real size.
                                        if (currentSize == 0 && !unknownSize) {
                                            //第一次下载，将文件的size设置为文件总的的size
                                            randomAccessFile.setLength(totalSize);
                                        }
                                        //读写文件 指向上次丢失文件的位置
                                        randomAccessFile.seek(currentSize);
                                        inputStream = responseBody.byteStream();
                                        int len = 0;
                                        downloadSize = currentSize;
                                        // With a known length the loop stops once downloadSize
                                        // equals totalSize. If the stream ends first, the break
                                        // leaves downloadSize short, and the check after the
                                        // finally block reports an incomplete file.
                                        while (unknownSize || totalSize != downloadSize) {
                                            if ((len = inputStream.read(buffer)) != -1) {
                                                randomAccessFile.write(buffer, 0, len);
                                                downloadSize += len;
                                            } else {
                                                break;
                                            }
                                            // A callback fires only when the 100 KiB step number
                                            // grows. At 204,800 bytes the step is 2, and the next
                                            // callback waits for 307,200. On a resume from 500,000
                                            // bytes the first read already gives step 4, so the
                                            // first callback fires at once.
                                            if (listener != null) {
                                                long calculateDownloadSize = calculateDownloadSize(downloadSize);
                                                //每下载1024*100B触发一次回调
                                                if (lastDownloadSize < calculateDownloadSize) {
                                                    listener.onProgress(totalSize, downloadSize);
                                                    lastDownloadSize = calculateDownloadSize;
                                                }
                                            }
                                        }
                                        // The bytes actually read become the total, so the
                                        // completeness check below holds.
                                        if (unknownSize) {
                                            totalSize = downloadSize;
                                        }
                                        // A last callback with the end values, covering the final
                                        // partial step that the throttle skipped.
                                        if (listener != null) {
                                            listener.onProgress(totalSize, downloadSize);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        return Observable.error(new ApiExeption(CustomExeption.DOWNLOAD_FAILURE, e.getMessage()));
                                    } finally {
                                        if (inputStream != null) {
                                            try {
                                                inputStream.close();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        if (randomAccessFile != null) {
                                            try {
                                                randomAccessFile.close();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    // Reached only when no exception occurred. Equality means
                                    // every expected byte is in the file; otherwise
                                    // DOWNLOAD_ERROR_INCOMPLETE_FILE is emitted.
                                    if (totalSize == downloadSize) {
                                        return Observable.create(new ObservableOnSubscribe<String>() {
                                            @Override
                                            public void subscribe(ObservableEmitter<String> e) {
                                                try {
                                                    if (filePath != null) {
                                                        e.onNext(filePath);
                                                    }
                                                    e.onComplete();
                                                } catch (Exception exception) {
                                                    exception.printStackTrace();
                                                    e.onError(exception);
                                                }
                                            }
                                        });
                                    } else {
                                        return Observable.create(new ObservableOnSubscribe<String>() {
                                            @Override
                                            public void subscribe(ObservableEmitter<String> e) {
                                                e.onError(new ApiExeption(CustomExeption.DOWNLOAD_ERROR_INCOMPLETE_FILE, "文件不完整"));
                                            }
                                        });
                                    }
                                }

                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Parses a body whose payload is one clazz object. Retrofit gives a null body for non-2xx
     * replies, so the HTTP code and reason phrase become the ApiExeption, for example 404 with its
     * reason.
     */
    private static class ResponseFunctionObservable<T> implements Function<Response<String>, ObservableSource<IResponse<T>>> {
        private final Class<T> clazz;

        public ResponseFunctionObservable(Class<T> clazz) {
            this.clazz = clazz;
        }

        @Override
        public ObservableSource<IResponse<T>> apply(Response<String> response) {
            String jsonResponse = response.body();
            if (jsonResponse == null) {
                okhttp3.Response rawResponse = response.raw();
                return Observable.error(new ApiExeption(rawResponse.code(), rawResponse.message()));
            } else {
                try {
                    IResponse<T> dataResponse = Parser.fromJsonObject(jsonResponse, clazz);
                    // A reply whose status is not 200 becomes an ApiExeption with the server's
                    // status and message, so status 500 reaches the subscriber as code 500.
                    if (dataResponse.isSuccess()) {
                        return createDataObservable(dataResponse);
                    } else {
                        return Observable.error(new ApiExeption(dataResponse.getStatus(), dataResponse.getMsg()));
                    }
                } catch (Exception e) {
                    IResponse baseResponse = Parser.fromJsonObject(jsonResponse, BaseResponse.class);
                    return Observable.error(new Throwable(baseResponse.getStatus() + "：" + baseResponse.getMsg()));
                }
            }
        }
    }

    /**
     * Same flow as ResponseFunctionObservable, with the payload parsed as a list through
     * Parser.fromJsonArray.
     */
    private static class ListResponseFuntionObservable<T> implements Function<Response<String>, ObservableSource<IResponse<List<T>>>> {
        private final Class<T> clazz;

        public ListResponseFuntionObservable(Class<T> clazz) {
            this.clazz = clazz;
        }

        @Override
        public ObservableSource<IResponse<List<T>>> apply(Response<String> response) {
            String jsonResponse = response.body();
            if (jsonResponse == null) {
                okhttp3.Response rawResponse = response.raw();
                return Observable.error(new ApiExeption(rawResponse.code(), rawResponse.message()));
            } else {
                try {
                    IResponse<List<T>> listResponse = Parser.fromJsonArray(jsonResponse, clazz);
                    if (listResponse.isSuccess()) {
                        return createDataObservable(listResponse);
                    } else {
                        return Observable.error(new ApiExeption(listResponse.getStatus(), listResponse.getMsg()));
                    }
                } catch (Exception e) {
                    IResponse listResponse = Parser.fromJsonArray(jsonResponse, BaseResponse.class);
                    return Observable.error(new Throwable(listResponse.getStatus() + "：" + e.getMessage()));
                }

            }
        }
    }

    /**
     * Maps the whole body onto clazz with a new Gson on each call. A JSON error becomes a plain
     * Throwable with Gson's message, and a null result completes with no item.
     */
    private static class CustomResponseFuntionObservable<T> implements Function<Response<String>, ObservableSource<T>> {
        private final Class<T> clazz;

        public CustomResponseFuntionObservable(Class<T> clazz) {
            this.clazz = clazz;
        }

        @Override
        public ObservableSource<T> apply(Response<String> response) {
            String jsonResponse = response.body();
            if (jsonResponse == null) {
                okhttp3.Response rawResponse = response.raw();
                return Observable.error(new ApiExeption(rawResponse.code(), rawResponse.message()));
            } else {
                try {
                    Gson gson = new Gson();
                    T t = gson.fromJson(jsonResponse, clazz);
                    return createCustomDataObservable(t);
                } catch (Exception e) {
                    return Observable.error(new Throwable(e.getMessage()));
                }
            }
        }
    }

    /**
     * Always returns an error, never a fallback value: any upstream error is replaced by the
     * ApiExeption from handleException.
     */
    private static class ErrorResumeFunctionObservable<T> implements Function<Throwable, ObservableSource<? extends IResponse<T>>> {
        public ErrorResumeFunctionObservable() {

        }

        @Override
        public ObservableSource<? extends IResponse<T>> apply(Throwable throwable) {
            return Observable.error(CustomExeption.handleException(throwable));
        }
    }

    /**
     * Returns a Flowable, for a Flowable's onErrorResumeNext.
     */
    private static class ErrorResumeFunctionFlowable<T> implements Function<Throwable, Flowable<T>> {

        public ErrorResumeFunctionFlowable() {
        }

        @Override
        public Flowable<T> apply(Throwable throwable) {
            return Flowable.error(CustomExeption.handleException(throwable));
        }
    }

    /**
     * Cold Observable that emits the given reply once and completes, or completes empty for null;
     * each subscription receives the same instance.
     */
    private static <T> Observable<IResponse<T>> createDataObservable(final IResponse<T> data) {
        return Observable.create(new ObservableOnSubscribe<IResponse<T>>() {
            @Override
            public void subscribe(ObservableEmitter<IResponse<T>> e) {
                try {
                    if (data != null) {
                        e.onNext(data);
                    }
                    e.onComplete();
                } catch (Exception exception) {
                    exception.printStackTrace();
                    e.onError(exception);
                }
            }
        });
    }

    /**
     * Same as createDataObservable, for a bean without the IResponse envelope.
     */
    private static <T> Observable<T> createCustomDataObservable(final T data) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> e) {
                try {
                    if (data != null) {
                        e.onNext(data);
                    }
                    e.onComplete();
                } catch (Exception exception) {
                    exception.printStackTrace();
                    e.onError(exception);
                }
            }
        });
    }


    /**
     * Receives absolute sizes that include the resume offset, as handleDownloadObservable passes
     * them.
     */
    public interface DownloadListener {
        void onProgress(long total, long currentSize);
    }

    /**
     * Measures free space on the primary external storage root. Any fileSize of zero or less
     * passes, since free space is never negative.
     */
    public static boolean isEnoughForDownload(long fileSize) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        StatFs statFs = new StatFs(path);

        //SD卡中block的总数量
        long countBlock18 = statFs.getBlockCountLong();
        // 每个block的大小
        long blockSize = statFs.getBlockSizeLong();
        // 可用block的数量
        long availBlock18 = statFs.getAvailableBlocksLong();
        // Free bytes are available blocks times block size: 1000 blocks of 4096 bytes give
        // 4,096,000.
        long result = availBlock18 * blockSize;
        return result >= fileSize;
    }

    /**
     * Integer division floors to whole 100 KiB steps: 250,000 bytes gives 2.
     */
    private static long calculateDownloadSize(long downloadSize) {
        return downloadSize / (1024 * 100);
    }
}
