/*
 * Wraps a raw 16 kHz, mono, 16-bit PCM file as a WAV file. It sizes a 44-byte header from the PCM
 * file's length, writes that header to the target path, and then copies the PCM bytes after it in
 * 4096-byte blocks. It can also delete the source afterwards. It returns false when the source is
 * missing, when the header is not 44 bytes, or when any stream step throws, and true otherwise.
 */
package app.audio.wav;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WavConverter {

    /**
     * 将PCM格式文件转为wav文件
     */
    public static boolean convertPcmToWav(String pcmFile, String saveFile, boolean removeOldFile) {
        int fileSize = 0;
        File mPcmFile = new File(pcmFile);
        if (!mPcmFile.exists()) {
            return false;
        } else {
            fileSize = (int) mPcmFile.length();
        }
        WavHeader wavHeader = new WavHeader();

        // The RIFF size counts every byte after the 8-byte "RIFF" id and size field: the 36
        // remaining header bytes plus the data. A 32000-byte PCM file gives 32036.
        wavHeader.chunkSize = fileSize + (44 - 8);  // 44字节wav头文件大小 totalDataLen默认是44字节,所以这里需要去掉wav文件头长度8字节。
        wavHeader.subchunk1Size = 16; // not include chunkId  and chunkSize
        wavHeader.bitsPerSample = 16;
        wavHeader.numChannels = 1;
        wavHeader.sampleRate = 16000;
        wavHeader.audioFormat = 1;
        // One mono 16-bit frame is 1 * 16 / 8 = 2 bytes, so byteRate is 16000 * 2 = 32000. A
        // 32000-byte PCM file therefore plays for one second.
        wavHeader.blockAlign = (short) (wavHeader.numChannels * wavHeader.bitsPerSample / 8);
        wavHeader.byteRate = wavHeader.sampleRate * wavHeader.blockAlign;
        wavHeader.dataSize = fileSize;
        //根据头部信息,得到一个byteBuffer;
        byte[] headerBuffer;
        try {
            headerBuffer = wavHeader.toBytes();
        } catch (IOException e) {
            e.getMessage();
            return false;
        }
        //校验头文件
        if (headerBuffer.length != 44)
            return false;

        File wavFile = new File(saveFile);
        if (wavFile.exists())
            wavFile.delete();
        //pcm文件流转wav文件流
        int readByteCount = 0;
        byte[] byteBuffer = new byte[4096];
        OutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(saveFile));
            // The header goes out before any sample, so the file starts with the RIFF header and
            // the data follows directly at byte 44.
            os.write(headerBuffer, 0, headerBuffer.length);
            InputStream is = new BufferedInputStream(new FileInputStream(mPcmFile));
            readByteCount = is.read(byteBuffer);
            while (readByteCount != -1) {
                os.write(byteBuffer, 0, readByteCount);
                readByteCount = is.read(byteBuffer);
            }
            is.close();
            os.close();
        } catch (FileNotFoundException e) {
            e.getMessage();
            return false;
        } catch (IOException e) {
            e.getMessage();
            return false;
        }
        //删除pcm源文件
        if (removeOldFile) {
            // The source is deleted only on this path, which is reached only after the whole copy
            // succeeded, because every failure returned earlier.
            mPcmFile.delete();
        }
        String logInfo = "makePCMFileToWAVFile  success!" + new SimpleDateFormat("yyyy-MM-dd hh:mm").format(new Date());
        return true;
    }

}
