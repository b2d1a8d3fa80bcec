package app.protocol;

import android.os.Message;
import android.util.Log;

import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;

public class MatrixChallengeHandler
{
	public static void handle(MatrixChallenge arg, com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session)
	{
		Log.d("__MatrixChallengeHandler", "Process");
		// Only the high 16 bits select the algorithm. 65536 is 1<<16 and 131072 is 2<<16. Any
		// other value matches no case and does nothing.
		switch(arg.rowIndex & ~0xffff){
		case 65536 : 
		{
			// three base-80 digits, each holding a column letter (high bits) and a row number (low 3 bits)
			// Example: colIndex 83 gives the digits 3, 1 and 0, which produce "A4A2A1". Letters run
			// from A to J and rows from 1 to 8.
			int limit = arg.colIndex;
			int[] pos = new int[3];
			int[] chr = new int[3];
			
			for(int n=0;n<pos.length;n++)
			{
				pos[n] = (limit%80)&7;
				chr[n] = (limit%80)>>3;
				limit /= 80;
			}

			for(int n=0;n<chr.length;n++)
			{
				chr[n] += 'A';
				pos[n] += 1;
			}
			
			StringBuffer sb = new StringBuffer();
			sb.append((char)(chr[0])).append(pos[0])
			 .append((char)(chr[1])).append(pos[1])
			 .append((char)(chr[2])).append(pos[2]);
			
			Message msg = new Message();
			msg.what = IMessagePoster.EVENT_LOGIN;
			msg.arg1 = IMessagePoster.EVENT_LOGIN_SHOWMATRIX;
			msg.obj = sb.toString();
			MessagePoster.getInstance().send(msg);
			
			
		}break;
		case 131072 : 
			throw new RuntimeException("in protocol MatrixChallenge, not support:ALGORITHM_HANDSET now!");
		}
	}
}
