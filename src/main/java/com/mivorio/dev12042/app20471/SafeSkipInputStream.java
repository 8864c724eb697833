package com.mivorio.dev12042.app20471;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Skips the full requested count unless the stream ends, reading single bytes when skip makes no
 * progress.
 */
final class SafeSkipInputStream extends FilterInputStream {

	public SafeSkipInputStream(InputStream in) {
		super(in);
	}

	public final long skip(long bytesToSkip) throws IOException {
		long result;
		long incRes;
		
		for(result = 0L; result < bytesToSkip; result += incRes) {
				incRes = in.skip(bytesToSkip - result);
			if(incRes != 0L){
				continue;
			}
			// skip() made no progress: read one byte instead, stop at end of stream
			if(read() < 0){
				break;
			}
			incRes = 1L;
		}
		// Less than requested only at end of stream.
		return result;
	}
}
