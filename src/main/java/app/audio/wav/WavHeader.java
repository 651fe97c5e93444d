package app.audio.wav;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Field order matches the byte order written by toBytes(). Multi-byte fields are written
 * little-endian, as RIFF requires.
 */
public class WavHeader {

    //wav音频数据头部格式-RIFF_WAVE_chunk
    public final char[] riffId = {'R', 'I', 'F', 'F'};      // 4 bytes: char类型"RIFF" 表示符
    public int chunkSize;            // 4 bytes: int (file拿 size) + 44 - 8//去掉wav文件头长度8字节。后面所有数据的大小。
    public char[] waveId = {'W', 'A', 'V', 'E'};    // 4 bytes: char类型"WAVE"表示格式

    //fmt
    // sub-chunk-fmt
    public char[] fmtId = {'f', 'm', 't', ' '};    // 4 bytes: char 类型 "fmt"
    public int subchunk1Size;      // 4 bytes: int PCM格式音频的sub-chunk的大小 16byte
    public short audioFormat;        // 2 bytes: 音频格式
    public short numChannels;       // 2 bytes: set of channels, default in this appliction :1
    public int sampleRate;         // 4 bytes: 采样率
    public int byteRate;           // 4 bytes: 算法如下:
    /**
     * sampleRate * numChannels * bitsPerSample / 8。表示每秒数据传输时的速率
     * byteRate = sampleRate * numChannels * bitsPerSample / 8。
     * 如果采样率是44100,立体声(2个声道），每个声道16比特的量化精度
     * 则二进制数据传输一秒的数据量为：44100 * 2 * 16/8=176400字节
     * 播放需要176400/s的速度。
     */
    public short blockAlign;        // 2 bytes: numChannels * bitsPerSample / 8.
    public short bitsPerSample;     // 2 bytes: 采样精度

    //data-sub-chunk
    public char[] dataId = {'d', 'a', 't', 'a'};    // 4 bytes: data sub-chunk id 表示"data"
    public int dataSize;        // 4 bytes: sub-chunk的大小


    /**
     *  字符数组写入到头部数组中
     */
    public final void writeChars(ByteArrayOutputStream baos, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            // Only the low byte of each char is written, so ids must be ASCII.
            baos.write(chars[i]);
        }
    }

    /**
     * 将格式化int数据装入头部中
     */
    public final void writeInt(ByteArrayOutputStream baos, final int value) throws IOException {
        // Little-endian: least significant byte first. For example, 16000 (0x3E80) is written as
        // 80 3E 00 00.
        byte[] buf = new byte[4];
        buf[3] = (byte) (value >> 24);
        // A left shift followed by an arithmetic right shift by 24 isolates one byte; the (byte)
        // cast drops the sign-extended bits.
        buf[2] = (byte) ((value << 8) >> 24);
        buf[1] = (byte) ((value << 16) >> 24);
        buf[0] = (byte) ((value << 24) >> 24);
        baos.write(buf);
    }

    /**
     * 将格式化short数据装入头部中
     */
    public final void writeShort(ByteArrayOutputStream baos, final int value) throws IOException {
        byte[] buf = new byte[2];
        // Only the low 16 bits are written, so larger values are truncated.
        buf[1] = (byte) ((value << 16) >> 24);
        buf[0] = (byte) ((value << 24) >> 24);
        baos.write(buf);
    }

    /**
     * 返回的字节所装载是wav音频文件头部格式的字节数组。
     */
    public byte[] toBytes() throws IOException {
        // The layout is 4+4+4 + 4+4+2+2+4+4+2+2 + 4+4 = 44 bytes. The converter rejects any other
        // length.
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();

        writeChars(baos, riffId);
        writeInt(baos, chunkSize);
        writeChars(baos, waveId);

        writeChars(baos, fmtId);
        writeInt(baos, subchunk1Size);
        writeShort(baos, audioFormat);
        writeShort(baos, numChannels);
        writeInt(baos, sampleRate);
        writeInt(baos, byteRate);
        writeShort(baos, blockAlign);
        writeShort(baos, bitsPerSample);

        writeChars(baos, dataId);
        writeInt(baos, dataSize);

        baos.flush();
        byte[] bytes = baos.toByteArray();
        baos.close();
        return bytes;
    }
}
