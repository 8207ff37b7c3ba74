package maxicode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.d_2;
import com.google.zxing.h_2;
import com.google.zxing.l_2;
import com.google.zxing.r_2;

import java.util.Map;

import common.BitGrid;
import common.DecodedContent;

import decoding.MaxiCodeDecoder;

/**
 * This implementation decodes a MaxiCode from a pure image.
 *
 */
public final class MaxiCodeReader implements Reader {

  /**
   * Shared empty array: pure decoding reports no result points.
   */
  private static final r_2[] NO_POINTS = new r_2[0];

  private final MaxiCodeDecoder decoder = new MaxiCodeDecoder();

  /**
   * Decodes a MaxiCode without hints; this always fails, since the pure barcode hint is required.
   */
  @Override
  public Result decode(BinaryBitmap image) throws l_2, d_2, h_2 {
    return decode(image, null);
  }

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws l_2, d_2, h_2 {
    // Only the presence of PURE_BARCODE is checked; its mapped value is never read.
    if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
      throw l_2.a();
    }
    BitGrid bits = extractPureBits(image.a());
    DecodedContent decoderResult = decoder.decode(bits, hints);
    Result result = new Result(
        decoderResult.getText(),
        decoderResult.getRawBytes(),
        NO_POINTS,
        BarcodeFormat.MAXICODE);
    String ecLevel = decoderResult.getEcLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;    
  }

  @Override
  public void reset() {
    // do nothing
  }

  /** 
   * Reads the 30x33 module grid from a "pure" image, that is an unrotated, unskewed
   * monochrome image of the code.
   */
  private static BitGrid extractPureBits(BitGrid image) throws l_2 {

    int[] enclosingRectangle = image.getEnclosingRectangle();
    // No enclosing rectangle fails the same way as a missing hint.
    if (enclosingRectangle == null) {
      throw l_2.a();
    }

    int left = enclosingRectangle[0];
    int top = enclosingRectangle[1];
    int width = enclosingRectangle[2];
    int height = enclosingRectangle[3];

    // Now just read off the bits
    BitGrid bits = new BitGrid(30, 33);
    for (int y = 0; y < 33; y++) {
      // Samples the middle of each of the 33 module rows: with height 66, y=0 reads top+1 and y=32
      // reads top+65.
      int iy = top + (y * height + height / 2) / 33;
      for (int x = 0; x < 30; x++) {
        // Odd rows are shifted right by half a module
        int ix = left + (x * width + width / 2 + (y & 0x01) * width / 2) / 30;
        if (image.get(ix, iy)) {
          bits.set(x, y);
        }
      }
    }
    return bits;
  }

}
