package unnamed;

import java.security.GeneralSecurityException;

/** Computes a byte array from an input byte array and a length. */
public interface ByteTransform {

  /**
   *
   * @param input Input byte[]
   * @param length Length argument
   * @return Output byte[]
   *
   * @throws GeneralSecurityException If the computation fails
   */
  byte[] process(final byte[] input, final int length) throws
      GeneralSecurityException;
}
